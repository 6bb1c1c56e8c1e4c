/*
 * Shows a header row that has a title but no icon, and gives the base class no click listener. The
 * title is not nullable, so textViewTitle always receives a string after the base class binding
 * runs.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder

class AdapterItemServiceHeaderTitle(private val title: String) :
    AdapterItemAbstract() {

    override val viewType = R.layout.item_service_header_title

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)

        val textViewTitle = holder.getView(alltele.minasidor.R.id.textViewTitle) as TextView
        textViewTitle.text = title
    }
}
