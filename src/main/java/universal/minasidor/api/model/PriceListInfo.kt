/*
 * Holds one price-list product as read by Gson and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the ten fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must always be changed together.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PriceListInfo(
        @field:SerializedName("ProductID")
        var productId: Int? = 0,
        var productName: String? = "",
        var productNameSwedish: String? = "",
        var productNamePayex: String? = "",
        var price: Float? = 0f,
        var campaignPrice: Float? = 0f,
        var isActive: Boolean? = false,
        @field:SerializedName("StartDate")
        var startDate: Date? = Date(0),
        @field:SerializedName("CancelDate")
        var cancelDate: Date? = Date(0),
        @field:SerializedName("CampaignValidTo")
        var campaignValidTo: Date? = Date(0)) : Parcelable {

    /**
     * Rebuilds an instance from a Parcel, and each read must match the type and position of the
     * matching write in writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Float?,
            source.readValue(Int::class.java.classLoader) as Float?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?
    )

    /**
     * The nullable numbers and the Boolean go through writeValue, which tags each value's type and
     * accepts null, while the Dates go through writeSerializable, so null fields also come back as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(productId)
        writeString(productName)
        writeString(productNameSwedish)
        writeString(productNamePayex)
        writeValue(price)
        writeValue(campaignPrice)
        writeValue(isActive)
        writeSerializable(startDate)
        writeSerializable(cancelDate)
        writeSerializable(campaignValidTo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceListInfo> = object : Parcelable.Creator<PriceListInfo> {
            override fun createFromParcel(source: Parcel): PriceListInfo = PriceListInfo(source)
            override fun newArray(size: Int): Array<PriceListInfo?> = arrayOfNulls(size)
        }
    }
}
