/*
 * Holds one step of an order's automated processing, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must stay in lockstep:
 * the creator reads the same fields, in the same order and with the same encodings, that
 * writeToParcel writes. Adding or reordering a field means changing both methods together.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every field is nullable, and each null value survives the parcel round trip unchanged.
 */
data class OrderAutomatorStep(
    @SerializedName("SubscriptionID") val subscriptionID: Int?,
    @SerializedName("RequestID") val requestID: Int?,
    @SerializedName("RequestActionID") val requestActionID: Int?,
    @SerializedName("Text") val text: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("RichDescription") val richDescription: String?,
    @SerializedName("RequestActionName") val requestActionName: String?,
    @SerializedName("Created") val created: Date?,
    @SerializedName("TimeExecuted") val timeExecuted: Date?,
    @SerializedName("DeliveryDate") val deliveryDate: Date?,
    @SerializedName("TrackingNumber") val trackingNumber: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag (1/0) followed by the value
        subscriptionID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        requestID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        requestActionID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(text)
        parcel.writeString(description)
        parcel.writeString(richDescription)
        parcel.writeString(requestActionName)
        // Dates go through Java serialization, so a null Date is written as null and comes back as
        // null.
        parcel.writeSerializable(created)
        parcel.writeSerializable(timeExecuted)
        parcel.writeSerializable(deliveryDate)
        parcel.writeString(trackingNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderAutomatorStep> {
        override fun createFromParcel(parcel: Parcel): OrderAutomatorStep {
            // Arguments are read in the order writeToParcel wrote them. For each ID a flag is read
            // first, and only a nonzero flag triggers a second readInt. A null ID consumes one int
            // (0), while an ID of 42 consumes two (1, then 42).
            return OrderAutomatorStep(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<OrderAutomatorStep?> {
            return arrayOfNulls(size)
        }
    }
}
