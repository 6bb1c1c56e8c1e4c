/*
 * Cancel-add-data listener that ignores the clicked view and only makes the activity's adapter
 * redraw every item.
 */
package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnAddDataCancelClickListener

class SubscriptionDetailsActivityLoadAdapterItemsAddDataCancelClickClosure(private val activity: SubscriptionDetailsActivity) : OnAddDataCancelClickListener {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
