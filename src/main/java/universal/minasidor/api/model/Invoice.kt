/*
 * Models an invoice as a Gson-mapped record that can also travel through an Android Parcel.
 * writeToParcel writes each field in declaration order, with the nested information object written
 * inline, and CREATOR rebuilds the invoice by reading them back in that same order, so the two
 * must change together.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Invoice item
 */
data class Invoice(

    val status: String,

    val statusSwedish: String,

    val invoiceNumber: String,

    val dueDate: Date,

    val amount: Float,

    val debt: Float,

    @SerializedName("OCRNumber")
    val ocrNumber: String,

    val note: String?,

    var invoiceInformationInfo: InvoiceInformationInfo,

    val attachmentList: String?,

    val bankgiroNumber: String?,

    val claimCode: String?,

    @SerializedName("InvoicePlatform")
    val invoicePlatform: Int

) : Parcelable {

    /**
     * Check if invoice is payed
     */
    fun isPaidInvoice(): Boolean {
        // The comparison is exact and case-sensitive, so any other status text, such as "Paid" or
        // "not paid", counts as paid.
        return status != "Not paid"
    }

    /**
     * Check if user can pay this invoice
     */
    fun canPay(): Boolean {
        // Only an invoicePlatform value of 1 allows payment.
        return invoicePlatform == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(statusSwedish)
        parcel.writeString(invoiceNumber)
        // Date is written as a Serializable, and createFromParcel casts it back to Date.
        parcel.writeSerializable(dueDate)
        parcel.writeFloat(amount)
        parcel.writeFloat(debt)
        parcel.writeString(ocrNumber)
        parcel.writeString(note)
        // The nested object writes its fields into this same parcel, so createFromParcel must read
        // it at exactly this position.
        invoiceInformationInfo.writeToParcel(parcel, 0)
        parcel.writeString(attachmentList)
        parcel.writeString(bankgiroNumber)
        parcel.writeString(claimCode)
        parcel.writeInt(invoicePlatform)
    }

    companion object CREATOR : Parcelable.Creator<Invoice> {

        override fun createFromParcel(parcel: Parcel): Invoice {
            // Values are read in the order writeToParcel wrote them; a mismatch would shift every
            // later value.
            return Invoice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                InvoiceInformationInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }

    }

}
