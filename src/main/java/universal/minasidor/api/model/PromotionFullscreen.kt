/*
 * Holds a full-screen promotion's id, HTML body and link. Gson fills htmlContent from the
 * HTMLContent key, and the Parcel methods write and read the three fields in the same order.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromotionFullscreen (
        val promotionId: Int,
        @SerializedName("HTMLContent") val htmlContent: String,
        val url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(promotionId)
        parcel.writeString(htmlContent)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PromotionFullscreen> {
        override fun createFromParcel(parcel: Parcel): PromotionFullscreen = PromotionFullscreen(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
        )
        override fun newArray(size: Int): Array<PromotionFullscreen?> = arrayOfNulls(size)
    }
}
