/*
 * Binds a Wi-Fi devices row that shows a nullable title next to the device count.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemWiFiDevices(
    private val devicesCount: Int,
    private val title: String?,
    clickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(clickListener) {

    override val viewType: Int = R.layout.item_service_wifi_devices

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(alltele.minasidor.R.id.textViewTitle) as TextView).text = title
            (getView(R.id.textViewCount) as TextView).text = "($devicesCount)"
        }
    }
}
