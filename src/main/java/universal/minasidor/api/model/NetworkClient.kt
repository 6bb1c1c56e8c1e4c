/*
 * Describes one client device on a network, with its IP, name, signal strength, MAC and wired-port
 * status, read from JSON by Gson and made Parcelable through Parcelize.
 */
package universal.minasidor.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NetworkClient(
    @SerializedName ("IpAddress")
    val ip: String,

    @SerializedName ("Name")
    val name: String,

    @SerializedName ("SignalStrength")
    val signalStrength: Int,

    @SerializedName ("MacAddress")
    val mac: String,

    @SerializedName ("WiredPortConnected")
    val wiredPortConnected :String):Parcelable
