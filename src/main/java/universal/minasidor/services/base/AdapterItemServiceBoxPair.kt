/*
 * Shows two service boxes side by side in one row. The start model is required and the end model
 * is optional, and each box has its own click listener. The base class gets no item listener, so
 * clicks are handled only by the listeners attached to each box. Both boxes go through the same
 * bindServiceBox helper.
 */
package universal.minasidor.services.base

import android.view.View

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.attrToResId
import universal.minasidor.core.widget.MinaSidorServiceBox

class AdapterItemServiceBoxPair(
    val start: ServiceBoxModel,
    private val startListener: OnItemClickListener? = null,
    val end: ServiceBoxModel?,
    private val endListener: OnItemClickListener? = null
) : AdapterItemAbstract() {

    override val viewType = R.layout.item_service_box_pair

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        val boxStart = holder.getView(R.id.serviceBoxStart) as MinaSidorServiceBox
        boxStart.bindServiceBox(start, startListener)

        val boxEnd = holder.getView(R.id.serviceBoxEnd) as MinaSidorServiceBox
        boxEnd.bindServiceBox(end, endListener)
    }

    private fun MinaSidorServiceBox.bindServiceBox(
        data: ServiceBoxModel?,
        listener: OnItemClickListener?
    ) {
        // A null model hides the box with GONE, so a row with only a start box shows a single box.
        if (data != null) {
            visibility = View.VISIBLE
            setIcon(this.context.attrToResId(data.icon))
            setTitle(data.text)
            // A missing count is shown as 0.
            setServiceCount(data.count ?: 0)
            // The click passes the box view itself to the listener. If no listener was given, the
            // click does nothing.
            setOnClickListener {
                listener?.onItemClick(this)
            }
        } else {
            visibility = View.GONE
        }
    }
}
