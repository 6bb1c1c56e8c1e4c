/*
 * Holds one mobile SIM card's identifiers, codes and production date, filled from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in constructor order, and the Parcel constructor reads
 * them back in that same order. Adding, removing or reordering a field means changing both in
 * step, or later values are read into the wrong properties. CREATOR is the entry point Android
 * uses to rebuild the object.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Fields without SerializedName, such as artNo and pin1, are matched to JSON keys by their
 * property names.
 */
data class MobileCardInfo(
        @SerializedName("CardID")
        var cardId: Int = 0,
        @SerializedName("FileID")
        var fileId: String? = "",

        @SerializedName("SubscriptionID")
        var SubscriptionID: String? = "",

        @SerializedName("MSISDN")
        var msisdn: String? = "",
        var artNo: String? = "",
        var simNo: String? = "",
        var contract: String? = "",
        var prodReportDate: Date? = Date(0),

        var pin1: String? = "",
        var puk1: String? = "",
        var pin2: String? = "",
        var puk2: String? = "",

        @SerializedName("IMSI")
        var imsi: String? = "",

        @SerializedName("TelenorCardTypeID")
        var telenorCardTypeId: Int? = 0
) : Parcelable {
    /**
     * The Date is read back as a nullable serialized object, and telenorCardTypeId comes back
     * through readValue, so a null written earlier is restored as null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(cardId)
        writeString(fileId)
        writeString(SubscriptionID)
        writeString(msisdn)
        writeString(artNo)
        writeString(simNo)
        writeString(contract)
        writeSerializable(prodReportDate)
        writeString(pin1)
        writeString(puk1)
        writeString(pin2)
        writeString(puk2)
        writeString(imsi)
        // writeValue records the value's type alongside it, which lets the nullable Int round-trip
        // where writeInt could not.
        writeValue(telenorCardTypeId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MobileCardInfo> = object : Parcelable.Creator<MobileCardInfo> {
            override fun createFromParcel(source: Parcel): MobileCardInfo = MobileCardInfo(source)
            override fun newArray(size: Int): Array<MobileCardInfo?> = arrayOfNulls(size)
        }
    }
}
