package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

data class ShipmentEvent(
    val eventTime: Date?,
    val eventDescription: String?,
    val location: ShipmentLocation?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readSerializable() as Date?,
        source.readString(),
        source.readParcelable<ShipmentLocation>(ShipmentLocation::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(eventTime)
        writeString(eventDescription)
        writeParcelable(location, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentEvent> = object : Parcelable.Creator<ShipmentEvent> {
            override fun createFromParcel(source: Parcel): ShipmentEvent = ShipmentEvent(source)
            override fun newArray(size: Int): Array<ShipmentEvent?> = arrayOfNulls(size)
        }
    }
}

@Parcelize
data class ShipmentLocation(val displayName: String?) : Parcelable
