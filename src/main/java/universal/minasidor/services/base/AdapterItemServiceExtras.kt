/*
 * Adds a row that uses the item_service_extras layout as its view type. Its bind does nothing
 * beyond the base class call, so any content comes from the layout alone, and the optional
 * listener is passed to the base class.
 */
package universal.minasidor.services.base

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemServiceExtras(
    private val title: String?,
    clickListener: OnItemClickListener? = null
) :
    AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_extras

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        // no content
    }
}
