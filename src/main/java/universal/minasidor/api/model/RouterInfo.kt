package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class RouterInfo(val modelName: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelName)
    }

    companion object CREATOR : Parcelable.Creator<RouterInfo> {
        override fun createFromParcel(parcel: Parcel): RouterInfo = RouterInfo(parcel.readString())
        override fun newArray(size: Int): Array<RouterInfo?> = arrayOfNulls(size)
    }
}
