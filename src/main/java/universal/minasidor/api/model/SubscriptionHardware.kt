/*
 * Holds one hardware product on a subscription, with all four fields nullable and mapped from
 * capitalised JSON keys. It is parcelled through a Parcel-reading constructor that CREATOR
 * delegates to.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionHardware(
        @SerializedName("ProductID")
    val productID: Int?,
        @SerializedName("HardwareID")
    val hardwareID: Int?,
        @SerializedName("ProductName")
    var productName: String?,
        @SerializedName("Price")
    var price: Int?
) : Parcelable {
    /**
     * Reads the values back in write order: product ID, hardware ID, name, then price. readValue
     * returns the boxed Int, or null, that writeValue stored.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue is used instead of writeInt because it records a type tag, which lets a null
        // ID or price survive the round trip.
        writeValue(productID)
        writeValue(hardwareID)
        writeString(productName)
        writeValue(price)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<SubscriptionHardware> = object : Parcelable.Creator<SubscriptionHardware> {
            override fun createFromParcel(source: Parcel): SubscriptionHardware =
                    SubscriptionHardware(source)
            override fun newArray(size: Int): Array<SubscriptionHardware?> = arrayOfNulls(size)
        }
    }
}
