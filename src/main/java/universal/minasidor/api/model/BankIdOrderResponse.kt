/*
 * Gson maps the three reply fields onto this class, and Parcelable lets the object be passed
 * between Android components. writeToParcel and Creator must handle the strings in the same order,
 * or the fields swap.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankIdOrderResponse(
    @SerializedName("orderRef")
    val orderRef: String,
    @SerializedName("autoStartToken")
    val autoStartToken: String,
    @SerializedName("collectUrl")
    val collectUrl: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderRef)
        parcel.writeString(autoStartToken)
        parcel.writeString(collectUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    class Creator : Parcelable.Creator<BankIdOrderResponse?> {
        override fun createFromParcel(parcel: Parcel): BankIdOrderResponse? {
            // Reads back in the order writeToParcel wrote the strings; !! turns readString's
            // nullable result into the non-null properties.
            return BankIdOrderResponse(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BankIdOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
