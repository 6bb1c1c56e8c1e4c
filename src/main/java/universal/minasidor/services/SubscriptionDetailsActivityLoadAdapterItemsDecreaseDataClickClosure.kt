/*
 * Decrease-data click listener that ignores the view and only tells the activity's adapter its
 * whole data set changed.
 */
package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnDecreaseDataValueClickListener

class SubscriptionDetailsActivityLoadAdapterItemsDecreaseDataClickClosure(private val activity: SubscriptionDetailsActivity) :
    OnDecreaseDataValueClickListener {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
