/*
 * Shows a PIN and a PUK code side by side in one list row. Its layout resource doubles as the
 * row's view type. Both strings are written unchanged after the base item has done its own
 * binding.
 */
package universal.minasidor.services.base

import android.widget.TextView

import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.BaseViewHolder

class AdapterItemServicePinPuk(
    private val pin: String,
    private val puk: String,
) : AdapterItemAbstract() {

    override val viewType: Int = R.layout.item_service_pin_puk

    override fun onBindViewHolder(holder: BaseViewHolder) {
        super.onBindViewHolder(holder)
        with(holder) {
            (getView(R.id.textViewPinValue) as TextView).text = this@AdapterItemServicePinPuk.pin
            (getView(R.id.textViewPukValue) as TextView).text = this@AdapterItemServicePinPuk.puk
        }
    }
}
