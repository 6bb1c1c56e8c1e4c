/*
 * Shows a hardware row with a title and a large icon picked by subscription subtype. The
 * bigIconResId of the chosen subtype is treated as a theme attribute and resolved through
 * attrToResId on the image view's context. Both the title and the icon are set after the base
 * class binding runs.
 */
package universal.minasidor.services.base

import android.widget.ImageView
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.attrToResId

class AdapterItemHardwareIcon(
    private val title: String?,
    private val subscriptionSubType: SubscriptionSubType? = SubscriptionSubType.HARDWARE,
    clickListener: OnItemClickListener? = null
) :
    AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_hardware_icon

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        val textViewTitle = holder.getView(alltele.minasidor.R.id.textViewTitle) as TextView
        textViewTitle.text = title

        val imageViewHardware = holder.getView(R.id.imageViewHardware) as ImageView

        // Only MOBILE gets the mobile icon. Every other value, including null and the HARDWARE
        // default, falls through to HARDWARE's bigIconResId, so a new subtype also shows the
        // hardware icon.
        if (subscriptionSubType == SubscriptionSubType.MOBILE) {
            imageViewHardware.setImageResource(imageViewHardware.context.attrToResId(SubscriptionSubType.MOBILE.bigIconResId))
        } else {
            imageViewHardware.setImageResource(imageViewHardware.context.attrToResId(SubscriptionSubType.HARDWARE.bigIconResId))
        }
    }
}
