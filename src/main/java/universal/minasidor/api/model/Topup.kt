/*
 * Topup is a Gson-mapped add-on record that is also a Parcelable; writeToParcel and the Parcel
 * constructor handle the four fields in one fixed order, and CREATOR sends unparcelling back to
 * that constructor.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.annotations.SerializedName

data class Topup(
    @SerializedName("AddOnID") val id: Int? = -1,
    @SerializedName("Name") val name: String? = "",
    @SerializedName("NameSwedish") val nameSwedish: String? = "",
    val price: Float? = 0F
) : Parcelable {
    private val TAG = "Topup"

    /**
     * Reads in exactly the order writeToParcel writes, and readValue lets a null id or price come
     * back as null.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readValue(Float::class.java.classLoader) as Float?
    )

    // Reads the amount from the name, ignoring its last two characters (the unit)
    fun quantity(): Float {
        // A null name, or one of two characters or fewer, gives 0 without parsing; for example
        // "GB" drops to an empty string.
        return if (name.isNullOrEmpty() or name?.dropLast(2).isNullOrEmpty()) {
            0F
        } else {
            try {
                (name?.replace(',', '.')?.dropLast(2) ?: "0").trim().toFloat()
            } catch (e: Exception) {
                Log.e(TAG, e.message)
                0F
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(name)
        writeString(nameSwedish)
        writeValue(price)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topup> = object : Parcelable.Creator<Topup> {
            override fun createFromParcel(source: Parcel): Topup = Topup(source)
            override fun newArray(size: Int): Array<Topup?> = arrayOfNulls(size)
        }
    }
}
