/*
 * Opens the drift event screen when the drift row is clicked, using the activity held by the
 * service info closure.
 */
package universal.minasidor.services

import android.content.Intent
import android.view.View
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.inbox.drift.DriftActivity
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class LoadAdapterItemsDriftClick(
        private val loader: SubscriptionDetailsActivityLoadAdapterItemsServiceInfoClosure,
        private val subscriptionDetailsViewModel: SubscritpionDetailsViewModel)
    : OnItemClickListener {
    override fun onItemClick(view: View) {
        with(loader) {
            val intent = Intent(activity, DriftActivity::class.java)
            // The id is taken from the last drift event in the subscription's list and sent as a
            // string under the key itemId.
            intent.putExtra("itemId", subscriptionDetailsViewModel.subscription?.driftEvents?.last()?.eventId.toString())
            // A negative request code means the platform delivers no result back to the activity.
            activity.startActivityForResult(intent, -1, null)
        }
    }
}
