/*
 * Carries a single invoice date through a Parcel. The Date is written with Java serialization and
 * cast back to Date when it is read, so writer and reader must both handle exactly this one field.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class InvoiceInformationInfo(
    val invoiceDate: Date
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readSerializable() as Date)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(invoiceDate)
    }

    companion object CREATOR : Parcelable.Creator<InvoiceInformationInfo> {
        override fun createFromParcel(parcel: Parcel): InvoiceInformationInfo {
            return InvoiceInformationInfo(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceInformationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
