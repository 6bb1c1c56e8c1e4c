/*
 * Holds a customer's account record, filled from JSON through Gson and passed between Android
 * components as a Parcelable. The secondary constructor reads the values in the same order that
 * writeToParcel writes them. Contacts, notification settings and invoice info are parceled through
 * their own Parcelable code. CREATOR rebuilds an instance from a parcel through that constructor.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Properties marked with SerializedName take their JSON key from the annotation, not from the
 * property name.
 */
data class CustomerDetails(
        @SerializedName("CustomerID")
        val customerId: Int,
        val customerNumber: Int,
        @SerializedName("CustomerBrandID")
        val customerBrandId: Int,
        @SerializedName("CustomerTypeID")
        val customerTypeID: Int,
        val registerDate: String,
        val firstName: String,
        val lastName: String,
        val fullName: String,
        val streetAddress: String,
        val postalCode: String,
        val city: String,
        @SerializedName("CountryID")
        val countryId: Int,
        val customerContacts: Array<CustomerContact>,
        @SerializedName("CustomerNotificationSubscribeInfo")
        val customerNotificationSubscribeInfo : CustomerNotificationSubscribeInfo,
        val invoiceInfo: InvoiceInfo,
        val isOptedIn : Boolean?
) : Parcelable {

    /**
     * Each read must match the write at the same position in writeToParcel; moving a field on only
     * one side shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            // the parcel yields a Parcelable[], so each element is cast on its own
            (source.readParcelableArray(CustomerContact::class.java.classLoader) as Array<Parcelable>)
                    .map { it as CustomerContact }.toTypedArray(),
            source.readParcelable(CustomerNotificationSubscribeInfo::class.java.classLoader),
            source.readParcelable(InvoiceInfo::class.java.classLoader),
            source.readInt() == 1

    )

    /**
     * Inside with(dest), each write call goes to the parcel, and the method returns Unit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(customerId)
        writeInt(customerNumber)
        writeInt(customerBrandId)
        writeInt(customerTypeID)
        writeString(registerDate)
        writeString(firstName)
        writeString(lastName)
        writeString(fullName)
        writeString(streetAddress)
        writeString(postalCode)
        writeString(city)
        writeInt(countryId)
        writeParcelableArray(customerContacts, 0)
        writeParcelable(customerNotificationSubscribeInfo, 0)
        writeParcelable(invoiceInfo, 0)
        // Both null and false are written as 0, so a null flag comes back as false after a round
        // trip.
        if (isOptedIn == true) {
            writeInt(1)
        } else {
            writeInt(0)
        }

    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerDetails> = object : Parcelable.Creator<CustomerDetails> {
            override fun createFromParcel(source: Parcel): CustomerDetails = CustomerDetails(source)
            override fun newArray(size: Int): Array<CustomerDetails?> = arrayOfNulls(size)
        }
    }
}
