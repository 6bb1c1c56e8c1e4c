/*
 * Models an automator order read from JSON and makes it Parcelable, writing fields in constructor
 * order and reading them back in the same order in CREATOR. The flow steps are parcelled as a
 * count followed by each OrderAutomatorStep in turn.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class OrderAutomator(
    @SerializedName("OrderID") val orderID: Int,
    @SerializedName("OrderProductID") val orderProductID: Int,
    val orderDate: Date,
    val serviceTypeName: String,
    val preferredActivationDate: Date?,
    val automatorOrderFlowSteps: Array<OrderAutomatorStep>,
    val productName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(orderID)
            writeInt(orderProductID)
            writeSerializable(orderDate)
            writeString(serviceTypeName)
            // The nullable activation date has no presence flag, because writeSerializable records
            // null itself and the reader casts to Date? to accept it.
            writeSerializable(preferredActivationDate)
            writeInt(automatorOrderFlowSteps.size)
            automatorOrderFlowSteps.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(productName)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderAutomator> {
        override fun createFromParcel(parcel: Parcel): OrderAutomator {
            return OrderAutomator(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                Array(parcel.readInt(), {
                    OrderAutomatorStep.CREATOR.createFromParcel(parcel)
                }),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderAutomator?> {
            return arrayOfNulls(size)
        }
    }
}
