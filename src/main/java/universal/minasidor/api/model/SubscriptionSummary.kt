/*
 * A data model that summarizes a customer's subscriptions, grouped by category, along with counts
 * and flags. It is filled from JSON by Gson, and `@SerializedName` maps the keys that differ from
 * the property names. It implements `Parcelable` so it can be passed between Android components.
 * `writeToParcel` writes each field in a fixed order, and the `Parcel` constructor, called through
 * `CREATOR`, reads them back in that same order.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionSummary(
        val mobileSubscriptions: SubscriptionInfo,
        val broadbandSubscriptions: SubscriptionInfo,
        @SerializedName("TVSubscriptions") val tvSubscriptions: SubscriptionInfo,
        val extraServiceSubscriptions: SubscriptionInfo,
        @SerializedName("WiFiSubscriptions") val wifiSubscriptions: SubscriptionInfo,
        @SerializedName("HomephoneSubscriptions") val telephonySubscriptions: SubscriptionInfo,
        val emailSubscriptions: SubscriptionInfo,
        val activeServiceTypes: Array<Int>,
        val activeCustomerHardwareCount: Int,
        val unpaidInvoiceCount: Int,
        val canChangeInvoiceInterval: Boolean,
        val hasDisturbances: Boolean,
        val hasPhoneCalls: Boolean
) : Parcelable {
    /**
     * Rebuilds the object from a parcel by reading values in exactly the order `writeToParcel`
     * wrote them. A boolean comes back true only when its stored int equals 1.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.readParcelable<SubscriptionInfo>(SubscriptionInfo::class.java.classLoader),
            source.createIntArray().toTypedArray(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    /**
     * Any field added here must be written at the same position that the `Parcel` constructor
     * reads it, or every later value will be read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(mobileSubscriptions, 0)
        writeParcelable(broadbandSubscriptions, 0)
        writeParcelable(tvSubscriptions, 0)
        writeParcelable(extraServiceSubscriptions, 0)
        writeParcelable(wifiSubscriptions, 0)
        writeParcelable(telephonySubscriptions, 0)
        writeParcelable(emailSubscriptions, 0)
        // `Parcel` has no writer for a boxed `Array<Int>`, so it is converted to an `IntArray`.
        // For example, `arrayOf(1, 3)` is written as the length 2 followed by 1 and 3.
        writeIntArray(activeServiceTypes.toIntArray())
        writeInt(activeCustomerHardwareCount)
        writeInt(unpaidInvoiceCount)
        // Booleans are stored as 1 or 0 and decoded by comparing with 1.
        writeInt((if (canChangeInvoiceInterval) 1 else 0))
        writeInt((if (hasDisturbances) 1 else 0))
        writeInt((if (hasPhoneCalls) 1 else 0))
        // `with` returns its last expression, so `Unit` makes the override return `Unit`.
        Unit
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionSummary> = object : Parcelable.Creator<SubscriptionSummary> {
            override fun createFromParcel(source: Parcel): SubscriptionSummary = SubscriptionSummary(source)
            override fun newArray(size: Int): Array<SubscriptionSummary?> = arrayOfNulls(size)
        }
    }
}
