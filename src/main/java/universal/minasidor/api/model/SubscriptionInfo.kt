/*
 * Parcels the subscription and hardware counts plus a showService flag as three ints, which
 * CREATOR reads back in the same order.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionInfo(
        val subscriptionCount: Int,
        val hardwareCount: Int,
        val showService: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(subscriptionCount)
        writeInt(hardwareCount)
        // showService is stored as 1 or 0 and decoded with != 0, so any non-zero int reads back as
        // true.
        writeInt((if (showService) 1 else 0))
    }

    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<SubscriptionInfo> {
            override fun createFromParcel(source: Parcel): SubscriptionInfo =
                    SubscriptionInfo(
                            source.readInt(),
                            source.readInt(),
                            source.readInt() != 0
                    )

            override fun newArray(size: Int): Array<SubscriptionInfo?> = arrayOfNulls(size)
        }
    }
}
