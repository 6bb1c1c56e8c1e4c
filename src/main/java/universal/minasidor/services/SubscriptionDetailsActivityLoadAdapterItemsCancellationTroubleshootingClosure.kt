/*
 * Builds the cancellation and troubleshooting rows of a subscription's details list as an RxJava
 * mapping step. It appends them to a list that it shares with the other closures for this screen,
 * then always appends a footer. The view model is re-emitted unchanged so that the next step in
 * the chain receives it. Because the footer goes in last here, any item appended to the same list
 * afterwards would appear below the footer.
 */
package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function

import android.content.Intent
import android.view.View

import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.services.base.AdapterItemServiceCancellation
import universal.minasidor.services.base.AdapterItemServiceTroubleshooting
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsCancellationTroubleshootingClosure(
    private val activity: SubscriptionDetailsActivity,
    private val result: MutableList<AdapterItemAbstract>
) :
    Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(subscriptionDetailsViewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {
        // Service links are indexed by the subscription sub type's ordinal
        val serviceCancellationVisible =
            subscriptionDetailsViewModel.subscription?.subsciptionSubType?.let {
                // The lookup result is nullable at each step: a missing sub type, dashboard
                // response, service link or flag leaves the value null, and the row is not shown.
                Reservoir.models.dashboardResponse?.serviceLinks?.get(
                    it.ordinal
                )?.hasCancellation
            }
        // Comparing with true turns a null Boolean into "hidden".
        if (serviceCancellationVisible == true)
            result.add(AdapterItemServiceCancellation(object : OnItemClickListener {
                override fun onItemClick(view: View?) {
                    // A negative request code means Android delivers no result back to this
                    // activity, so the cancellation screen is opened without a callback.
                    activity.startActivityForResult(Intent(
                        activity,
                        CancellationActivity::class.java
                    ).apply {
                        // The let runs even when the subscription or its id is null, so the extra
                        // is always put under "ArgsSubscriptionId" and may hold null.
                        subscriptionDetailsViewModel.subscription?.subscriptionId.let {
                            putExtra("ArgsSubscriptionId", it)
                        }
                    }, -1, null)
                }
            }))
        // The troubleshooting row depends only on the subscription's own flag, not on the
        // dashboard service links that control cancellation.
        if (subscriptionDetailsViewModel.subscription?.haveTroubleshotingTool == true)
            result.add(
                AdapterItemServiceTroubleshooting(object :
                    OnItemClickListener {
                    override fun onItemClick(view: View?) {
                        // This opens the screen the same way as the cancellation row, with the
                        // same key for the subscription id and the same negative request code.
                        activity.startActivityForResult(Intent(
                            activity,
                            TroubleshootingActivity::class.java
                        ).apply {
                            subscriptionDetailsViewModel.subscription?.subscriptionId.let {
                                putExtra("ArgsSubscriptionId", it)
                            }
                        }, -1, null)
                    }
                })
            )
        // The footer is added whatever the flags are, so this step always grows the list by at
        // least one item.
        result.add(AdapterItemFooter())
        return Observable.just(subscriptionDetailsViewModel)
    }
}
