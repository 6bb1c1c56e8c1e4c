/*
 * A fixed troubleshooting row with no bound data. Its layout serves as the view type, and its
 * optional click listener goes to the base item.
 */
package universal.minasidor.services.base

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemServiceTroubleshooting(
    private val onItemClickListener: OnItemClickListener? = null,
) : AdapterItemAbstract(onItemClickListener) {

    override val viewType: Int = R.layout.item_service_troubleshoting
}
