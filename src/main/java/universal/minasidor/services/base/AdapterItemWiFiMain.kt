/*
 * Binds the main Wi-Fi row: the title and subtitle text plus a status indicator coloured by a
 * boolean. The indicator is handled as a plain View whose background, not image, is swapped, so
 * its layout element can be any kind of view.
 */
package universal.minasidor.services.base

import android.view.View
import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemWiFiMain(
    private val status: Boolean,
    private val title: String?,
    private val subtitle: String?,
    clickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(clickListener) {

    override val viewType: Int = R.layout.item_service_wifi_main

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(R.id.textViewWifiTitle) as TextView).text = title
            (getView(R.id.textViewWifiSubtitle) as TextView).text = subtitle
            val icon = getView(alltele.minasidor.R.id.imageViewStatus) as View

            // true selects the green active shape, and false selects the red inactive one.
            if (status) {
                icon.setBackgroundResource(R.drawable.shape_green_active)
            } else {
                icon.setBackgroundResource(R.drawable.shape_red_inactive)
            }
        }
    }
}
