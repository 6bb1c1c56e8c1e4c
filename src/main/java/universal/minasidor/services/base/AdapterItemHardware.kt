/*
 * Shows a hardware row with a title and an active or inactive status chosen from the subscription
 * count. When the status is inactive, the row also shows an icon resolved from the ic_shop theme
 * attribute. The title, status text and icon are all set after the base class binding runs.
 */
package universal.minasidor.services.base

import android.widget.ImageView
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.attrToResId

class AdapterItemHardware(
    private val title: String?,
    private val subscriptionsCount: Int = 0,
    clickListener: OnItemClickListener? = null
) :
    AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_hardware

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        val textViewTitle = holder.getView(alltele.minasidor.R.id.textViewTitle) as TextView
        textViewTitle.text = title

        val textViewStatus = holder.getView(alltele.minasidor.R.id.textViewStatus) as TextView
        val imageViewHardware = holder.getView(R.id.imageViewHardware) as ImageView

        // Any nonzero count, including a negative one, counts as active: with 3 the row reads
        // status_active and the image is cleared, and with 0 it reads status_inactive and shows
        // the icon. Both branches write the image, so a previous bind cannot leave its icon
        // behind.
        if (subscriptionsCount != 0) {
            textViewStatus.text = textViewStatus.context.getString(R.string.status_active)
            imageViewHardware.setImageDrawable(null)
        } else {
            textViewStatus.text = textViewStatus.context.getString(R.string.status_inactive)

            val context = imageViewHardware.context
            imageViewHardware.setImageResource(context.attrToResId(R.attr.ic_shop))
        }
    }
}
