/*
 * Wraps the list of notification subscriptions and parcels it as a count followed by each item.
 * Creator reads the count first and then that many items, so the write order and the read order
 * must stay matched.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerNotificationSubscribeInfo(
        @SerializedName("NotificationSubscribeInfoItems")
        val notificationSubscriptions: ArrayList<NotificationSubscriptionInfo>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationSubscriptions.size)
        notificationSubscriptions.forEach { parcel.writeParcelable(it, 0) }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CustomerNotificationSubscribeInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CustomerNotificationSubscribeInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerNotificationSubscribeInfo {
            val size = parcel.readInt()
            val notifications = ArrayList<NotificationSubscriptionInfo>(size)
            // The loop runs exactly size times, so a count of 3 gives three reads, and a count of
            // 0 gives an empty list.
            for (i in size downTo 1) {
                // The !! throws if the parcel yields a null element.
                notifications.add(parcel.readParcelable(NotificationSubscriptionInfo::class.java.classLoader)!!)
            }
            return CustomerNotificationSubscribeInfo(notifications)
        }

        override fun newArray(i: Int): Array<CustomerNotificationSubscribeInfo?> {
            return arrayOfNulls(i)
        }

    }
}
