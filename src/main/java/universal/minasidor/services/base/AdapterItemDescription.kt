/*
 * Shows one service description as a list row, using the item_service_description layout id as its
 * view type and copying the stored text into textViewDescription after the base class has bound
 * the holder.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder
import universal.minasidor.common.adapter.OnItemClickListener

class AdapterItemDescription(
    private val description: String?,
    clickListener: OnItemClickListener? = null
) :
    AdapterItemAbstract(clickListener) {

    override val viewType = R.layout.item_service_description

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        // The text is set on every bind, and a null description is passed straight to setText.
        val textViewDescription = holder.getView(R.id.textViewDescription) as TextView
        textViewDescription.text = description
    }
}
