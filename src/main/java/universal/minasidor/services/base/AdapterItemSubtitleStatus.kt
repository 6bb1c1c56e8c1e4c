/*
 * Binds a title and a subtitle into a two-line status row, with an optional click listener passed
 * to the base item. Both values are nullable and are assigned directly, so a null leaves the
 * TextView without text rather than hiding it.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemSubtitleStatus(
    private val title: String?,
    private val subtitle: String?,
    clickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(clickListener) {

    override val viewType: Int = R.layout.item_service_subtitle_status

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(alltele.minasidor.R.id.textViewTitle) as TextView).text = this@AdapterItemSubtitleStatus.title
            (getView(R.id.textViewSubtitle) as TextView).text = this@AdapterItemSubtitleStatus.subtitle
        }
    }
}
