/*
 * Holds a customer's invoice and payment settings, filled by Gson from the JSON keys named in each
 * SerializedName and handed between Android components as a Parcelable. writeToParcel writes every
 * field in declaration order, and the Parcel constructor reads them back in exactly that order, so
 * adding, removing or reordering a field means changing both together. Nullable Booleans and Ints
 * are stored as a presence int followed by the value only when present. Strings go straight
 * through writeString and readString, which carry null themselves.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceInfo(
    @SerializedName("EPostaddress")
    val ePostAddress: String?,
    @SerializedName("IsEPostaddressValid")
    val isEPostaddressValid: Boolean?,
    @SerializedName("EfakturaStatus")
    val efakturaStatus: Boolean?,
    @SerializedName("AutoGiroStatus")
    val autoGiroStatus: Boolean?,
    @SerializedName("InvoiceDays")
    val invoiceDays: Int?,
    @SerializedName("InvoiceArchiveAccess")
    val invoiceArchiveAccess: Int?,
    @SerializedName("PaymentTypeID")
    val paymentTypeId: Int?,
    @SerializedName("InvoiceDiscount")
    val invoiceDiscount: Int?,
    @SerializedName("FakturaSort")
    val fakturaSort: String?,
    @SerializedName("Fakturadelar")
    val fakturaDelar: String?,
    @SerializedName("Fakturaintervall")
    val fakturaIntervall: String?,
    @SerializedName("MediaTypeID")
    val mediaTypeId: Int?,
    @SerializedName("InvoiceTypeID")
    val invoiceTypeId: Int?,
    @SerializedName("InvoiceIntervalID")
    val invoiceIntervalId: Int?,
    @SerializedName("AutogiroPdfUrl")
    val autogiroPdfUrl: String?,
    @SerializedName("AutogiroUrl")
    val autogiroUrl: String?,
    @SerializedName("EfakturaUrl")
    val eFakturaUrl: String?
) : Parcelable {
    /**
     * Rebuilds an instance from data written by writeToParcel. Kotlin evaluates the arguments left
     * to right, so in each conditional the first readInt is the presence marker and the second is
     * the value, read only when the marker is non-zero. Example: a null invoiceDays was written as
     * a single 0, which reads back as null; a value of 30 was written as 1 then 30 and reads back
     * as 30.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ePostAddress)
        // A Boolean is written as marker 1 followed by 1 for true or 0 for false. A null is
        // written as marker 0 alone, so the reader must not read a second int for it.
        if (isEPostaddressValid != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isEPostaddressValid) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (efakturaStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (efakturaStatus) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (autoGiroStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (autoGiroStatus) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Ints follow the same scheme, with the raw value after marker 1. Skipping the marker for
        // any field would shift every later read onto the wrong field.
        if (invoiceDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(invoiceDays)
        } else {
            parcel.writeInt(0)
        }
        if (invoiceArchiveAccess != null) {
            parcel.writeInt(1)
            parcel.writeInt(invoiceArchiveAccess)
        } else {
            parcel.writeInt(0)
        }
        if (paymentTypeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentTypeId)
        } else {
            parcel.writeInt(0)
        }
        if (invoiceDiscount != null) {
            parcel.writeInt(1)
            parcel.writeInt(invoiceDiscount)
        } else {
            parcel.writeInt(0)
        }
        // These three strings sit between invoiceDiscount and mediaTypeId here and in the
        // constructor. Their positions must stay matched.
        parcel.writeString(fakturaSort)
        parcel.writeString(fakturaDelar)
        parcel.writeString(fakturaIntervall)
        if (mediaTypeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(mediaTypeId)
        } else {
            parcel.writeInt(0)
        }
        if (invoiceTypeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(invoiceTypeId)
        } else {
            parcel.writeInt(0)
        }
        if (invoiceIntervalId != null) {
            parcel.writeInt(1)
            parcel.writeInt(invoiceIntervalId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(autogiroPdfUrl)
        parcel.writeString(autogiroUrl)
        parcel.writeString(eFakturaUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceInfo> {
        override fun createFromParcel(parcel: Parcel): InvoiceInfo {
            return InvoiceInfo(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
