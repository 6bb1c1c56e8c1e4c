package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class Drift(
    val eventId: Int?,
    val type: String?,
    val eventType: String?,
    val serviceName: String?,
    val disturbanceUpdates: List<DriftUpdate>?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readArrayList(DriftUpdate::class.java.classLoader) as List<DriftUpdate>?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(eventId)
        writeString(type)
        writeString(eventType)
        writeString(serviceName)
        writeList(disturbanceUpdates)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Drift> = object : Parcelable.Creator<Drift> {
            override fun createFromParcel(source: Parcel): Drift = Drift(source)
            override fun newArray(size: Int): Array<Drift?> = arrayOfNulls(size)
        }
    }
}
