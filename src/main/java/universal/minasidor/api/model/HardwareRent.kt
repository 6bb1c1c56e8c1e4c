/*
 * Holds one hardware rental record parsed from JSON by Gson, and lets Android move it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in that same order. No state is shared
 * beyond the immutable properties.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HardwareRent(
    @SerializedName("CustomerID") val customerId: Int,
    @SerializedName("HardwareID") val hardwareId: Int,
    val hardwareIdentifier: String,
    val serialNumber: String?,
    @SerializedName("CanChangeRouterSSID") val canChangeRouterSSID: Boolean,
    @SerializedName("HardwareStatusID") val hardwareStatusId: Int,
    val faulty: Boolean,
    val hardwareDiscarded: Boolean?,
    val hardwareMigrated: Boolean?,
    val hardwareInserted: Boolean?,
    @SerializedName("HardwareModelID") val hardwareModelId: Int,
    val hardwareModelServiceTypeId: Int,
    val hardwareModelName: String,
    val modemType: String,
    val hardwareRentalID: Int,
    @SerializedName("HardwareRentalStatusID") val hardwareRentalStatusId: Int,
    val hardwareRentalReturned: Date,
    val hardwareRentalMigrated: Date,
    val hardwareRentalSent: Date,
    val hardwareRentalKolliId: String?,
    val hardwareRentalShippingFeeProductID: String?,
    val hardwareRentalSubscriptions: Array<Int>
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field and type for type, so a change to one
     * side must be made on the other; strings asserted with !! throw if the parcel holds null
     * there.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString(),
        1 == source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readSerializable() as Date,
        source.readSerializable() as Date,
        source.readSerializable() as Date,
        source.readString(),
        source.readString(),
        source.createIntArray()!!.toTypedArray()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(customerId)
        writeInt(hardwareId)
        writeString(hardwareIdentifier)
        writeString(serialNumber)
        // Non-null Booleans are stored as 1 or 0, and the constructor turns them back with 1 ==
        // readInt().
        writeInt((if (canChangeRouterSSID) 1 else 0))
        writeInt(hardwareStatusId)
        writeInt((if (faulty) 1 else 0))
        // writeValue records a type tag, so a null Boolean comes back as null from readValue
        // rather than false.
        writeValue(hardwareDiscarded)
        writeValue(hardwareMigrated)
        writeValue(hardwareInserted)
        writeInt(hardwareModelId)
        writeInt(hardwareModelServiceTypeId)
        writeString(hardwareModelName)
        writeString(modemType)
        writeInt(hardwareRentalID)
        writeInt(hardwareRentalStatusId)
        // Dates go through Java serialization, and the constructor casts each back to a non-null
        // Date.
        writeSerializable(hardwareRentalReturned)
        writeSerializable(hardwareRentalMigrated)
        writeSerializable(hardwareRentalSent)
        writeString(hardwareRentalKolliId)
        writeString(hardwareRentalShippingFeeProductID)
        // The boxed Array<Int> is written as a primitive IntArray; for example, [3, 7] is written
        // as [3, 7], and toTypedArray() boxes it again on read.
        writeIntArray(hardwareRentalSubscriptions.toIntArray())
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HardwareRent> = object : Parcelable.Creator<HardwareRent> {
            override fun createFromParcel(source: Parcel): HardwareRent = HardwareRent(source)
            // newArray returns an array whose slots are all null.
            override fun newArray(size: Int): Array<HardwareRent?> = arrayOfNulls(size)
        }
    }
}
