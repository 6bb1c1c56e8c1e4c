/*
 * Gson maps the orderRef and autoStartToken reply fields onto this class, and Parcelable lets it
 * be passed between Android components. writeToParcel and Creator must keep the same string order.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankIdZignsecAuthResponse(
    @SerializedName("orderRef")
    val orderRef: String,
    @SerializedName("autoStartToken")
    val autoStartToken: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderRef)
        parcel.writeString(autoStartToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    class Creator : Parcelable.Creator<BankIdZignsecAuthResponse?> {
        override fun createFromParcel(parcel: Parcel): BankIdZignsecAuthResponse? {
            // Reads orderRef and then autoStartToken, matching the write order; !! makes the
            // nullable reads fit the non-null properties.
            return BankIdZignsecAuthResponse(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BankIdZignsecAuthResponse?> {
            return arrayOfNulls(size)
        }
    }
}
