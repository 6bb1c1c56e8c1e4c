/*
 * Carries one promotion's content, content type, link and texts, and makes it Parcelable by
 * writing its six fields in order and reading them back in that same order in CREATOR.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class Promotion(
        val content: String?,
        val contentType: String?,
        val contentTypeId: Int,
        val url: String?,
        val title: String?,
        val desc: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(contentType)
        parcel.writeInt(contentTypeId)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    /**
     * Naming the companion CREATOR supplies the static field that Parcelable needs. contentTypeId
     * uses readInt because it cannot be null, while the strings may come back null.
     */
    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion = Promotion(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
