package universal.minasidor.services

import android.view.View
import universal.minasidor.common.adapter.OnItemClickListener

internal object SubscriptionDetailsActivityLoadAdapterItemsClosure5x1x1 : OnItemClickListener {
    override fun onItemClick(view: View) {
        // No implementation as of now
    }
}
