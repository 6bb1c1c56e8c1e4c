/*
 * Holds one step of an order's status sequence, with two name and text pairs, a date and
 * visibility and activity flags. It is parcelable so it can be passed between Android components,
 * and its creator must read fields in exactly the order writeToParcel writes them.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class OrderStep(
    val phaseNumber: Int,
    @SerializedName("StepID") val stepId: Int,
    @SerializedName("StatusNameEN") val statusNameEn: String,
    @SerializedName("StatusTextEN") val statusTextEn: String,
    @SerializedName("StatusNameSW") val statusNameSw: String,
    @SerializedName("StatusTextSW") val statusTextSw: String,
    val statusDate: Date,
    val isVisible: Boolean,
    var isActive: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phaseNumber)
        parcel.writeInt(stepId)
        parcel.writeString(statusNameEn)
        parcel.writeString(statusTextEn)
        parcel.writeString(statusNameSw)
        parcel.writeString(statusTextSw)
        parcel.writeSerializable(statusDate)
        // Parcel has no boolean write here, so each flag is stored as 1 or 0 and read back as true
        // for any nonzero int.
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStep> {
        override fun createFromParcel(parcel: Parcel): OrderStep {
            // Strings are asserted non-null with !! and the date is cast to a non-null Date, so a
            // parcel holding null in any of these makes this read throw.
            return OrderStep(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<OrderStep?> {
            return arrayOfNulls(size)
        }
    }
}
