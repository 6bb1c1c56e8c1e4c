/*
 * Shows a section header with an icon and a title, and gives the base class no click listener.
 * iconAttrId is a theme attribute and not a drawable id, so it goes through attrToResId before it
 * is set on the image.
 */
package universal.minasidor.services.base

import android.widget.ImageView
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.core.helpers.attrToResId

class AdapterItemServiceHeader(private val iconAttrId: Int, private val title: String) :
    AdapterItemAbstract() {

    override val viewType = R.layout.item_service_header

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        val imageViewIcon = holder.getView(alltele.minasidor.R.id.imageViewIcon) as ImageView
        val context = imageViewIcon.context
        // The attribute is resolved on every bind against the image view's own context.
        imageViewIcon.setImageResource(context.attrToResId(iconAttrId))

        val textViewTitle = holder.getView(alltele.minasidor.R.id.textViewTitle) as TextView
        textViewTitle.text = title
    }
}
