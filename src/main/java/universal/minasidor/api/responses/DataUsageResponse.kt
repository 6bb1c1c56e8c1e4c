/*
 * Holds an API reply about data volumes, speeds and topups. Gson fills it from JSON, and the
 * @SerializedName keys map differing names, such as "Topups" into currentTopups. As a Parcelable
 * it can be passed between Android components. Four methods parse the volume text fields into
 * Floats, and each returns 0 for anything it cannot read. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always be changed together.
 */
package universal.minasidor.api.responses

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.annotations.SerializedName

import java.util.Date

import universal.minasidor.api.model.DataConsumptionType
import universal.minasidor.api.model.Topup

/**
 * Every property has a default, so a reply that lacks a field still builds with empty strings, a
 * current Date, empty lists, the UNKNOWN consumption type id and a default Topup.
 */
data class DataUsageResponse(val initialVolume: String? = "",
                             val currentVolumeWithTopups: String? = "",
                             val usedVolume: String? = "",
                             val resetDate: Date? = Date(),
                             @SerializedName("variablePrice")
                             var variablePrice: Float = 0F,
                             val transactionDate: Date? = Date(),
                             val dataConsumptionType: Int? = DataConsumptionType
                                     .UNKNOWN.dataConsumptionTypeId,
                             @SerializedName("canTopup")
                             var canTopup: Boolean? = false,
                             @SerializedName("Topups")
                             val currentTopups: ArrayList<Topup>? = ArrayList(),
                             var availableTopups: ArrayList<Topup>? = ArrayList(),
                             val selectedTopup: Topup? = Topup(),
                             val status: String? = "",
                             val remainingVolume: String? = "",
                             val normalSpeed: String? = "",
                             val exhaustedSpeed: String? = "",
                             val currentSpeed: String? = "",
                             val isVariablePrice: Boolean? = false,
                             val isUnlimited: Boolean? = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataUsageResponse> = object : Parcelable.Creator<DataUsageResponse> {
            override fun createFromParcel(source: Parcel): DataUsageResponse = DataUsageResponse(source)
            override fun newArray(size: Int): Array<DataUsageResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * This is declared in the class body, not the constructor, so it takes no part in equals, copy
     * or the parcel.
     */
    private val TAG = "DataUsageResponse"

    // The volume values drop their last two characters (the unit) and read a decimal comma as a point
    fun initialVolumeValue(): Float {
        // Example: "12,5 GB" becomes "12.5 GB", then "12.5 " after dropLast(2), then "12.5" after
        // trim, giving 12.5F. A value of two characters or fewer, such as "GB", leaves nothing and
        // returns 0.
        if (!initialVolume.isNullOrEmpty() && initialVolume?.dropLast(2)?.isNotEmpty()!!) {
            try {
                return initialVolume.replace(',', '.').dropLast(2).trim().toFloat()
            } catch (ex: Exception) {
                Log.e(TAG, ex.message)
            }
        }
        return 0.0F
    }

    /**
     * Same parsing as initialVolumeValue, applied to the volume that includes topups.
     */
    fun currentVolumeWithTopupsValue(): Float {
        if (!currentVolumeWithTopups.isNullOrEmpty() && currentVolumeWithTopups?.dropLast(2)?.isNotEmpty()!!) {
            try {
                return currentVolumeWithTopups.replace(',', '.').dropLast(2).trim().toFloat()
            } catch (ex: Exception) {
                Log.e(TAG, ex.message)
            }
        }
        return 0.0F
    }

    fun usedVolumeValue(): Float {
        Log.d(TAG, "usedVolume $usedVolume")
        if (!usedVolume.isNullOrEmpty() && usedVolume?.dropLast(2)?.isNotEmpty()!!) {
            try {
                return usedVolume.replace(',', '.').dropLast(2).trim().toFloat()
            } catch (ex: Exception) {
                Log.e(TAG, ex.message)
            }
        }
        return 0.0F
    }

    /**
     * Same parsing again, applied to the remaining volume.
     */
    fun remainingVolumeValue(): Float {
        if (!remainingVolume.isNullOrEmpty() && remainingVolume?.dropLast(2)?.isNotEmpty()!!) {
            try {
                return remainingVolume.replace(',', '.').dropLast(2).trim().toFloat()
            } catch (ex: Exception) {
                Log.e(TAG, ex.message)
            }
        }
        return 0.0F
    }

    /**
     * Each read must match writeToParcel field for field and in the same order. If two reads were
     * swapped, the constructor would put the wrong values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readFloat(),
            parcel.readSerializable() as Date?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.createTypedArrayList(Topup.CREATOR),
            parcel.createTypedArrayList(Topup.CREATOR),
            parcel.readParcelable(Topup::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(initialVolume)
        dest.writeString(currentVolumeWithTopups)
        dest.writeString(usedVolume)
        // Dates go through Java serialization, and a null Date is written and read back as null.
        dest.writeSerializable(resetDate)
        // variablePrice is the only non-null primitive, so a plain writeFloat/readFloat pair
        // carries it.
        dest.writeFloat(variablePrice)
        dest.writeSerializable(transactionDate)
        dest.writeValue(dataConsumptionType)
        dest.writeValue(canTopup)
        dest.writeTypedList(currentTopups)
        dest.writeTypedList(availableTopups)
        // On the reading side this needs Topup's class loader, which the constructor passes to
        // readParcelable.
        dest.writeParcelable(selectedTopup, 0)
        dest.writeString(status)
        dest.writeString(remainingVolume)
        dest.writeString(normalSpeed)
        dest.writeString(exhaustedSpeed)
        dest.writeString(currentSpeed)
        dest.writeValue(isVariablePrice)
        dest.writeValue(isUnlimited)
    }

    override fun describeContents(): Int {
        return 0
    }
}
