package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnIncreaseDataValueClick

class SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x2(private val activity: SubscriptionDetailsActivity) : OnIncreaseDataValueClick {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
