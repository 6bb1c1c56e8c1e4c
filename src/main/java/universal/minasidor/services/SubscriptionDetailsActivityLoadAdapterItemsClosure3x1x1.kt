package universal.minasidor.services

import android.view.View
import universal.minasidor.services.base.OnAddDataConsumptionClickListener

class SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x1(private val activity: SubscriptionDetailsActivity) : OnAddDataConsumptionClickListener {
    override fun onItemClick(view: View) {
        activity.adapter.notifyDataSetChanged()
    }
}
