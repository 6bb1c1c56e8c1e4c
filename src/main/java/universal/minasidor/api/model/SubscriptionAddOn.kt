/*
 * Models an add-on attached to a subscription, with Gson names for the two IDs, and parcels it as
 * two ints, the nested AddOnInfo and five flags. createFromParcel reads in exactly the order
 * writeToParcel writes, so adding or moving a field means changing both sides.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionAddOn (
    @SerializedName("SubscriptionID")
    val subscriptionId: Int,
    @SerializedName("AddOnID")
    val addOnId: Int,
    val addOn: AddOnInfo,
    val isActive: Boolean,
    val canOrder: Boolean,
    val configurable: Boolean,
    val canDeactivate: Boolean,
    val showPrice: Boolean
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(subscriptionId)
            writeInt(addOnId)
            writeParcelable(addOn, flags)
            // Each flag is stored as 1 or 0 and read back with != 0, so the five booleans must
            // stay in this order: isActive, canOrder, configurable, canDeactivate, showPrice.
            writeInt((if (isActive) 1 else 0))
            writeInt((if (canOrder) 1 else 0))
            writeInt((if (configurable) 1 else 0))
            writeInt((if (canDeactivate) 1 else 0))
            writeInt((if (showPrice) 1 else 0))
        }
    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<SubscriptionAddOn> {
            override fun createFromParcel(source: Parcel): SubscriptionAddOn =
                SubscriptionAddOn(
                        source.readInt(),
                        source.readInt(),
                        source.readParcelable<AddOnInfo>(SubscriptionAddOn::class.java.classLoader),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0
                )

            override fun newArray(size: Int): Array<SubscriptionAddOn?> = arrayOfNulls(size)
        }
    }
}
