/*
 * Shows a title with an active or inactive status, chosen from a subscription count. The count
 * defaults to zero, so a caller that omits it gets the inactive state. The icon and the status
 * text are always switched together.
 */
package universal.minasidor.services.base

import android.widget.ImageView
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemTitleStatus(
    private val title: String?,
    private val subscriptionsCount: Int = 0,
    clickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(clickListener) {

    override val viewType: Int = R.layout.item_service_title_status

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(alltele.minasidor.R.id.textViewTitle) as TextView).text = title
            val status = getView(alltele.minasidor.R.id.textViewStatus) as TextView
            val icon = getView(alltele.minasidor.R.id.imageViewStatus) as ImageView

            // Any nonzero count, including a negative one, is treated as active. For example, 3
            // gives shape_active with status_active, and 0 gives the inactive pair.
            if (subscriptionsCount != 0) {
                icon.setImageResource(universal.minasidor.R.drawable.shape_active)
                status.text = status.context.getString(universal.minasidor.R.string.status_active)
            } else {
                icon.setImageResource(universal.minasidor.R.drawable.shape_inactive)
                status.text = status.context.getString(universal.minasidor.R.string.status_inactive)
            }
        }
    }
}
