/*
 * Models a tree of message categories, each with ids, a help desk group code, Swedish and English
 * text, and optional child categories, and sends the whole tree through a Parcel. writeToParcel
 * writes the fields in a fixed order and recurses into each child, while createFromParcel reads
 * the same order and recurses the same way, so both sides must stay in step.
 */
package universal.minasidor.api.model

import android.os.Parcel
import android.os.Parcelable

data class MessageCategory(
    val categoryID: Int,
    val parentID: Int,
    val brandId: Int,
    val helpDeskGroupCode: String?,
    val textSV: String?,
    val textEN: String?,
    val subjects: ArrayList<MessageCategory>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(categoryID)
            writeInt(parentID)
            writeInt(brandId)
            writeString(helpDeskGroupCode)
            writeString(textSV)
            writeString(textEN)
            // A 1 or 0 flag is written before the list, so a null list and an empty list stay
            // distinct after being read back.
            subjects?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { child -> child.writeToParcel(this, 0) }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageCategory> {
        override fun createFromParcel(parcel: Parcel): MessageCategory {
            val categoryID: Int = parcel.readInt()
            val parentID: Int = parcel.readInt()
            val brandID: Int = parcel.readInt()
            val helpDeskGroupCode: String? = parcel.readString()
            val textSV: String? = parcel.readString()
            val textEN: String? = parcel.readString()
            val hasChildren: Int = parcel.readInt()
            val children: ArrayList<MessageCategory>?
            if (hasChildren != 0) {
                val childrenSize: Int = parcel.readInt()
                children = ArrayList(childrenSize)
                for (i in 0 until childrenSize) {
                    // Reads the child at the current Parcel position, which consumes that child's
                    // whole subtree before the next sibling is read.
                    children.add(createFromParcel(parcel))
                }
            } else {
                children = null
            }
            return MessageCategory(categoryID, parentID, brandID, helpDeskGroupCode, textSV, textEN, children)
        }

        override fun newArray(size: Int): Array<MessageCategory?> {
            return arrayOfNulls(size)
        }
    }
}
