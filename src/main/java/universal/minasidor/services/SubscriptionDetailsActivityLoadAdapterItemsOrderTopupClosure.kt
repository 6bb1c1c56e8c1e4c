/*
 * Handles a tap on one of the available topups by showing a confirmation dialog with that topup's
 * name and price. On confirm, it orders the topup from the API on the IO scheduler, then shows a
 * success dialog on the main thread and passes the result through the activity's error handling.
 * Once that is done, it reloads the data and redraws the adapter. Cancel only dismisses the
 * activity's confirm dialog.
 */
package universal.minasidor.services

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import universal.minasidor.R
import universal.minasidor.api.requests.OrderTopupRequest
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.services.base.OnConfrimAddDataListener
import universal.minasidor.services.base.OnDialogClickListener
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

class SubscriptionDetailsActivityLoadAdapterItemsOrderTopupClosure(
    val activity: SubscriptionDetailsActivity,
    val parent: AdapterItemsLoader,
    val viewModel: SubscritpionDetailsViewModel,
) : OnConfrimAddDataListener {
    /**
     * index is a position in the view model's availableTopups list, used both for the message and
     * for the ordered topup id.
     */
    override fun onItemClick(index: Int) {
        val message = String.format(activity.getString(R.string.confirm_top_up_dialog),
                                    viewModel.dataUsageResponse?.availableTopups?.get(index)?.name,
                                    viewModel.dataUsageResponse?.availableTopups?.get(index)?.price)
        val okText = activity.getString(R.string.confirm)
        activity.confirmAddDataDialog(okText, message, true, object : OnDialogClickListener {
            override fun onDialogButtonClick() {
                activity.apiServices.orderTopup(
                    OrderTopupRequest(viewModel.subscription?.subscriptionId,
                                      viewModel.dataUsageResponse?.availableTopups?.get(
                                          index)?.id, Reservoir.session.customerId()?.toIntOrNull()!!,
                                      viewModel.subscription?.phoneNumber)).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).flatMapSingle {
                    activity.showOkDialog(activity.getString(R.string.success_top_up_dialog))
                }.let { with(activity) { it.handleError() } }.subscribe {
                    activity.setupDataLoader()
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }, object : OnDialogClickListener {
            override fun onDialogButtonClick() {
                activity.confirmDialog?.dismiss()
            }
        })
    }
}
