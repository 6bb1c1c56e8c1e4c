/*
 * WiFiNetwork is one Gson-mapped network entry that is parcelled field by field so it can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * nine fields in the same order. WifiSub embeds it by calling both methods directly.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WiFiNetwork(
    @SerializedName("SSID") val ssid: String,
    @SerializedName("Password") val password: String,
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("Frequency") val frequency: String,
    @SerializedName("NetworkClients") val networkClients: List<NetworkClient>,
    @SerializedName("SubId") val subId: String,
    @SerializedName("IsWireless") val isWireless: Boolean,
    @SerializedName("SubscriptionId") val subscriptionId: Int,
    @SerializedName("QRCodeBase64Img") val qrCodeBase64Img: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(ssid)
        writeString(password)
        // Booleans travel as the ints 1 and 0, and are read back as true for any non-zero value.
        writeInt(if (enabled) 1 else 0)
        writeString(frequency)
        // The client count is written first so the reader knows how many entries follow; an empty
        // list writes just 0.
        writeInt(networkClients.size)
        networkClients.forEach { writeParcelable(it, 0) }
        writeString(subId)
        writeInt(if (isWireless) 1 else 0)
        writeInt(subscriptionId)
        writeString(qrCodeBase64Img)
    }

    companion object CREATOR : Parcelable.Creator<WiFiNetwork> {
        override fun createFromParcel(parcel: Parcel): WiFiNetwork {
            // Each !! expects the matching string to have been written non-null, as the non-null
            // property types require; reading a null throws at that point.
            return WiFiNetwork(
                ssid = parcel.readString()!!,
                password = parcel.readString()!!,
                enabled = parcel.readInt() != 0,
                frequency = parcel.readString()!!,
                networkClients = with(parcel) {
                    var size = readInt()
                    val items = mutableListOf<NetworkClient>()
                    // Counts the stored size down to zero and reads one NetworkClient per step
                    // through its class loader; a size of 0 gives an empty list.
                    while (size != 0) {
                        items.add(parcel.readParcelable(NetworkClient::class.java.classLoader)!!)
                        size--
                    }
                    items
                },
                subId = parcel.readString()!!,
                isWireless = parcel.readInt() != 0,
                subscriptionId = parcel.readInt(),
                qrCodeBase64Img = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WiFiNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
