/*
 * This click listener for the hardware details row does nothing, and one shared object serves
 * every caller.
 */
package universal.minasidor.services

import android.view.View
import universal.minasidor.common.adapter.OnItemClickListener

internal object SubscriptionDetailsActivityLoadAdapterItemsHardwareDetailsClickClosure : OnItemClickListener {
    override fun onItemClick(view: View) {
        // No implementation as of now
    }
}
