/*
 * RxJava step in the subscription details loading chain that adds mobile data usage and available
 * topups to a view model. When the subscription's subtype has data consumption and the
 * subscription has an id, it fetches usage, then topups, attaches the topups to the usage response
 * and stores that response on the model. Otherwise the model passes through untouched.
 */
package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import universal.minasidor.api.model.Topup
import universal.minasidor.api.responses.DataUsageResponse
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

class SubscriptionDetailsActivityLoadAdapterItemsDataUsageClosure(val activity: SubscriptionDetailsActivity) : Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(subscritpionDetailsViewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {
        if (subscritpionDetailsViewModel.subscription?.subsciptionSubType != null && subscritpionDetailsViewModel.subscription?.subsciptionSubType?.hasDataConsumption != null && subscritpionDetailsViewModel.subscription?.subsciptionSubType?.hasDataConsumption == true && subscritpionDetailsViewModel.subscription?.subscriptionId != null) {
            // A missing customer id becomes 0 for both requests.
            val customerId = Reservoir.session.customerId()?.toInt() ?: 0
            val subscriptionId = subscritpionDetailsViewModel.subscription?.subscriptionId ?: 0
            return activity.apiServices.getMobileDataUsage(subscriptionId, customerId).flatMap { dataUsageResponse: DataUsageResponse ->
                // Attach the available topups to the data usage response
                activity.apiServices.getMobileTopups(subscriptionId, customerId).flatMap { availableTopupsList: ArrayList<Topup> ->
                    dataUsageResponse.availableTopups = availableTopupsList
                    Observable.just(dataUsageResponse)
                }
            }.onErrorReturn {
                DataUsageResponse()
            }.flatMap { dataUsageResponse: DataUsageResponse ->
                subscritpionDetailsViewModel.dataUsageResponse = dataUsageResponse
                Observable.just(subscritpionDetailsViewModel)
            }
        }

        // Reached when the subscription has no data consumption or no id.
        return Observable.just(subscritpionDetailsViewModel)
    }
}
