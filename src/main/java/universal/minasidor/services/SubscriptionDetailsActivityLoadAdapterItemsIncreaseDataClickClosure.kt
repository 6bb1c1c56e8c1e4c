/*
 * Increase-data click listener that ignores the view; it only makes the activity's adapter rebind
 * all items.
 */
package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnIncreaseDataValueClick

class SubscriptionDetailsActivityLoadAdapterItemsIncreaseDataClickClosure(private val activity: SubscriptionDetailsActivity) : OnIncreaseDataValueClick {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
