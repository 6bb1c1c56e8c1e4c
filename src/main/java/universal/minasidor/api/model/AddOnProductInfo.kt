/*
 * Lets two optional ids travel inside Android Parcels. CREATOR hands each parcel to the secondary
 * constructor, which must read the values in the same order writeToParcel writes them.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class AddOnProductInfo(val productId: Int?, val brandId: Int?): Parcelable {
    /**
     * readValue and writeValue keep nulls, so a missing id comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(productId)
        writeValue(brandId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOnProductInfo> = object : Parcelable.Creator<AddOnProductInfo> {
            override fun createFromParcel(source: Parcel): AddOnProductInfo = AddOnProductInfo(source)
            override fun newArray(size: Int): Array<AddOnProductInfo?> = arrayOfNulls(size)
        }
    }
}
