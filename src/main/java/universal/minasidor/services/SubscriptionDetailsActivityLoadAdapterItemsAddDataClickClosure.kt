/*
 * Add-data click listener that ignores the clicked view and only tells the activity's adapter that
 * all items changed.
 */
package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnAddDataConsumptionClickListener

class SubscriptionDetailsActivityLoadAdapterItemsAddDataClickClosure(private val activity: SubscriptionDetailsActivity) : OnAddDataConsumptionClickListener {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
