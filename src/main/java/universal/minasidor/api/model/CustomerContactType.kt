/*
 * Describes one kind of contact, read from JSON and sent through Parcels by a nested Creator
 * class. Its key is compared against the companion constants to choose input labels.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerContactType(
        @SerializedName("ContactTypeID") val contactTypeId: Int,
        val key: String,
        val name: String,
        val nameSwedish: String
) : Parcelable {

    companion object {
        const val KEY_EMAIL = "email"
        const val KEY_PHONE = "phone"
        const val KEY_MOBILE = "mobil"

        @JvmField val CREATOR = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactTypeId)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(nameSwedish)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomerContactType> {
        /**
         * Reads the fields in the order writeToParcel writes them. Each !! throws if a string
         * comes back null.
         */
        override fun createFromParcel(input: Parcel) = CustomerContactType(
                input.readInt(),
                input.readString()!!,
                input.readString()!!,
                input.readString()!!
        )
        override fun newArray(size: Int): Array<CustomerContactType?> = arrayOfNulls(size)
    }
}
