/*
 * Carries one shipped item, with its Gson-mapped ID, delivery date, status and event list, and
 * flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree field
 * for field: the ID string, the serialized Date, the status string, then the optional event block.
 * Events are written through each ShipmentEvent's own writeToParcel and read back through
 * ShipmentEvent.CREATOR, so that class's layout has to match in both directions too.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ShipmentItem(
    @SerializedName("ItemID")
    var itemId: String?,
    var deliveryDate: Date?,
    var status: String?,
    var events: ArrayList<ShipmentEvent>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemId)
        // The Date goes through Java serialization, which can also carry a null date; the Date?
        // cast on read expects this same slot.
        writeSerializable(deliveryDate)
        writeString(status)
        // Presence flag, then the size and each event
        if (events != null) {
            writeInt(1)
            writeInt(events!!.size)
            events!!.forEach { it.writeToParcel(this, 0) }
        } else
            writeInt(0)
    }


    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<ShipmentItem> {

            override fun createFromParcel(source: Parcel): ShipmentItem {
                val itemId = source.readString()
                val delivery = source.readSerializable() as Date?
                val status = source.readString()
                val events : ArrayList<ShipmentEvent>? =
                        if (source.readInt() != 0) {
                            val eventSize = source.readInt()
                            val list = ArrayList<ShipmentEvent>(eventSize)
                            // Counts down from eventSize to 1, so the body runs exactly eventSize
                            // times; with 3 it runs for 3, 2 and 1, and with 0 it adds nothing,
                            // giving an empty list rather than null.
                            for (i in eventSize downTo 1){
                                list.add(ShipmentEvent.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                        else
                            null
                return ShipmentItem(itemId, delivery, status, events)
            }

            override fun newArray(size: Int): Array<ShipmentItem?> = arrayOfNulls(size)
        }
    }
}
