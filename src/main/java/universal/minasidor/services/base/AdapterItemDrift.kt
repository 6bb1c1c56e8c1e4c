/*
 * Adds a row that consists only of the item_service_drift layout, used as its view type, plus an
 * optional click listener handed to the base class.
 */
package universal.minasidor.services.base

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemDrift(clickListener: OnItemClickListener? = null) :
    AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_drift
}
