/*
 * Models an order mapped from JSON, where the annotated fields take their capitalised keys, and
 * makes it Parcelable. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must change together.
 * Nullable non-string values carry a leading int flag, and the step list is written as a count
 * followed by each OrderStep's own parcel form.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Order(
        @SerializedName("CustomerID") val customerId: Int,
        val identityNumber: String?,
        @SerializedName("SubscriptionID") val subscriptionId: Int,
        val orderDate: Date,
        val name: String?,
        @SerializedName("OrderID") val orderId: String?,
        val orderNumber: String?,
        val preferredActivationDate: Date,
        @SerializedName("KolliID") val kolliId: String?,
        val showPreferredActivationDate: Boolean?,
        val latestOrderStatus: OrderStep?,
        val orderStatusItems: Array<OrderStep>,
        val phaseNumber: Int

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(customerId)
            writeString(identityNumber)
            writeInt(subscriptionId)
            // Dates go through Java serialization, and createFromParcel casts them back to Date at
            // the matching positions.
            writeSerializable(orderDate)
            writeString(name)
            writeString(orderId)
            writeString(orderNumber)
            writeSerializable(preferredActivationDate)
            writeString(kolliId)
            // A nullable Boolean is written as a presence flag and then the value: false gives 1
            // then 0, while null gives only 0, so the reader must not read a second int.
            if (showPreferredActivationDate != null) {
                writeInt(1)
                writeInt(if (showPreferredActivationDate) 1 else 0)
            } else {
                writeInt(0)
            }
            if (latestOrderStatus != null) {
                writeInt(1)
                // The nested step writes itself inline with flags 0, so the reader passes the same
                // parcel to OrderStep.CREATOR at this position.
                latestOrderStatus.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            // The count comes first so the reader can size the array before reading: two steps
            // give 2, followed by both steps' fields.
            writeInt(orderStatusItems.size)
            orderStatusItems.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(phaseNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date,
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it != 0) {
                            parcel.readInt() != 0
                        } else {
                            null
                        }
                    },
                    parcel.readInt().let {
                        if (it != 0) {
                            OrderStep.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    },
                    Array(parcel.readInt(), {
                        OrderStep.CREATOR.createFromParcel(parcel)
                    }),
                    parcel.readInt()

            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
