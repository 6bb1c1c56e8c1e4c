/*
 * Carries one mesh network device (its IP, MAC, device name and brand name), mapped from JSON keys
 * by Gson and passed between Android components as a Parcel. writeToParcel writes the four strings
 * in a fixed order, and the CREATOR companion reads them back in that same order, so the two must
 * always change together.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MeshDevice(
    @SerializedName("IP") val ip: String,
    @SerializedName("MAC") val mac: String,
    @SerializedName("DeviceName") val deviceName: String,
    @SerializedName("BrandName") val brandName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(ip)
            writeString(mac)
            writeString(deviceName)
            writeString(brandName)
        }
    }

    companion object CREATOR : Parcelable.Creator<MeshDevice> {
        override fun createFromParcel(parcel: Parcel): MeshDevice {
            return MeshDevice(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MeshDevice?> {
            return arrayOfNulls(size)
        }
    }
}
