/*
 * WifiSub bundles a router's online state and info with its mesh devices and Wi-Fi networks, as
 * mapped by Gson, and parcels the whole tree in one pass. writeToParcel writes each nested
 * object's fields inline, with no type marker. createFromParcel reads them back through each
 * type's own creator in the same order. Both methods, and the field orders of the nested types,
 * must stay in step.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WifiSub(
    @SerializedName("IsRouterOnline") val isRouterOnline: Boolean,
    @SerializedName("RouterInfoData") val routerInfoData: RouterInfo,
    @SerializedName("MeshDevicesInSubscription") val meshDevicesInSubscription: List<MeshDevice>,
    @SerializedName("MeshDevicesConnected") val meshDevicesConnected: List<MeshDevice>,
    @SerializedName("Networks") val networks: List<WiFiNetwork>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (isRouterOnline) 1 else 0)
        // Written inline rather than with writeParcelable, so the reader must call
        // RouterInfo.createFromParcel at exactly this position.
        routerInfoData.writeToParcel(this, 0)
        // Each of the three lists is prefixed with its size; for example, two mesh devices write 2
        // followed by both devices' fields.
        writeInt(meshDevicesInSubscription.size)
        meshDevicesInSubscription.forEach { it.writeToParcel(this, 0) }
        writeInt(meshDevicesConnected.size)
        meshDevicesConnected.forEach { it.writeToParcel(this, 0) }
        writeInt(networks.size)
        networks.forEach { it.writeToParcel(this, 0) }
    }

    companion object CREATOR : Parcelable.Creator<WifiSub> {
        override fun createFromParcel(parcel: Parcel): WifiSub {
            return WifiSub(
                isRouterOnline = parcel.readInt() != 0,
                routerInfoData = RouterInfo.createFromParcel(parcel),
                meshDevicesInSubscription = with(parcel) {
                    // Reads that size prefix and decrements it once per item; a size of 0 skips
                    // the loop and leaves an empty list.
                    var size = readInt()
                    val items = mutableListOf<MeshDevice>()
                    while (size != 0) {
                        items.add(MeshDevice.createFromParcel(parcel))
                        size--
                    }
                    items
                },
                meshDevicesConnected = with(parcel) {
                    var size = readInt()
                    val items = mutableListOf<MeshDevice>()
                    while (size != 0) {
                        items.add(MeshDevice.createFromParcel(parcel))
                        size--
                    }
                    items
                },
                networks = with(parcel) {
                    var size = readInt()
                    val items = mutableListOf<WiFiNetwork>()
                    while (size != 0) {
                        // Calls WiFiNetwork's creator directly, which matches the inline write
                        // above rather than a readParcelable lookup.
                        items.add(WiFiNetwork.createFromParcel(parcel))
                        size--
                    }
                    items
                }
            )
        }

        override fun newArray(size: Int): Array<WifiSub?> {
            return arrayOfNulls(size)
        }
    }
}
