/*
 * Opens the extra services list when its row is clicked, passing it the whole subscription from
 * the view model.
 */
package universal.minasidor.services

import android.content.Intent
import android.view.View
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class LoadAdapterItemsExtraServicesClick(
        private val loader: SubscriptionDetailsActivityLoadAdapterItemsServiceInfoClosure,
        private val subscriptionDetailsViewModel: SubscritpionDetailsViewModel)
    : OnItemClickListener {
    override fun onItemClick(view: View) {
        with(loader) {
            val intent = Intent(activity, ExtraServicesListActivity::class.java)
            // The subscription object is put into the intent whole under the key
            // ArgsDetailsObject, so its type must be one that putExtra accepts.
            intent.putExtra("ArgsDetailsObject", subscriptionDetailsViewModel.subscription)
            activity.startActivityForResult(intent, -1, null)
        }
    }
}
