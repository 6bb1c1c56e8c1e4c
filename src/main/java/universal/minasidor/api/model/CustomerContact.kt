/*
 * Holds one customer contact, filled from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them, with the two booleans carried as the ints 1 or 0.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerContact (
    @SerializedName("ContactTypeId") val contactTypeId: Int,
    @SerializedName("ContactId") val contactId: Int,
    @SerializedName("ContactTypeName") var contactTypeName: String?,
    @SerializedName("ContactValue") val contactValue: String?,
    @SerializedName("Comments") val comments: String?,
    @SerializedName("Deleted") val deleted: Boolean,
    @SerializedName("isInvoiceEmail") val isInvoiceEmail: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which the Android Parcelable
         * machinery looks up when it rebuilds an object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerContact> = object : Parcelable.Creator<CustomerContact> {
            override fun createFromParcel(source: Parcel): CustomerContact = CustomerContact(source)
            override fun newArray(size: Int): Array<CustomerContact?> = arrayOfNulls(size)
        }
    }

    /**
     * The three strings are read as nullable, matching their properties; any int other than 1
     * reads back as false.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(contactTypeId)
            writeInt(contactId)
            writeString(contactTypeName)
            writeString(contactValue)
            writeString(comments)
            writeInt(if (deleted) 1 else 0)
            writeInt(if (isInvoiceEmail) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0
}
