/*
 * Adds a hardware details row to the shared result list, but only when the subscription's sub type
 * is HARDWARE. The row takes the subscription's hardware fields, each passed as a nullable value,
 * and a fixed click handler object. The view model is then re-emitted unchanged so that later
 * steps can keep working on it.
 */
package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function

import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.services.base.AdapterItemHardwareDetails
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsHardwareDetailsClosure(private val result: MutableList<AdapterItemAbstract>) :
    Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(subscriptionDetailsViewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {
        // A null subscription makes this comparison false, so no row is added and the list stays
        // as it was.
        if (subscriptionDetailsViewModel.subscription?.subsciptionSubType == SubscriptionSubType.HARDWARE) {
            result.add(
                AdapterItemHardwareDetails(
                    subscriptionDetailsViewModel.subscription?.hardwareIdentifier,
                    subscriptionDetailsViewModel.subscription?.hardwareRentalKolliId,
                    subscriptionDetailsViewModel.subscription?.serialNumber,
                    subscriptionDetailsViewModel.subscription?.hardwareInserted,
                    subscriptionDetailsViewModel.subscription?.subsciptionSubType,
                    SubscriptionDetailsActivityLoadAdapterItemsHardwareDetailsClickClosure
                )
            )
        }

        return Observable.just(subscriptionDetailsViewModel)
    }
}
