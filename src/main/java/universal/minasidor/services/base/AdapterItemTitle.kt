/*
 * A single-line title row. It writes the nullable title into its text view after the base bind,
 * and hands the optional click listener to the base item so the row can react to taps.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemTitle(
    private val title: String?,
    clickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(clickListener) {

    override val viewType: Int = R.layout.item_service_title

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        (holder.getView(alltele.minasidor.R.id.textViewTitle) as TextView).text = title
    }
}
