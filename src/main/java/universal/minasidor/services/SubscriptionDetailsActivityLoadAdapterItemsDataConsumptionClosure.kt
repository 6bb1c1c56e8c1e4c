/*
 * Adds the data consumption row to a shared list of adapter items for the subscription details
 * screen. It is built as an RxJava function, and its result is the view model unchanged, so it can
 * be one step in a chain that flat-maps the view model. The items are not passed along the stream.
 * They are added to a list that the caller owns. The row gets five click handlers, each built on
 * the same activity.
 */
package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.core.helpers.ifTrue
import universal.minasidor.services.base.AdapterItemDataConsumption
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsDataConsumptionClosure(
    private val activity: SubscriptionDetailsActivity,
    private val result: MutableList<AdapterItemAbstract>
) : Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(viewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {
        // The row is added only when ifTrue fires for the sub type's hasDataConsumption flag and
        // the subscription has a non-null id. The id gates the row but is not used in it.
        viewModel.subscription?.subsciptionSubType?.hasDataConsumption.ifTrue {
            viewModel.subscription?.subscriptionId?.let {
                // The top-up handler also gets this closure and the view model, while the other
                // four handlers get only the activity.
                result.add(AdapterItemDataConsumption(viewModel.dataUsageResponse,
                    SubscriptionDetailsActivityLoadAdapterItemsAddDataClickClosure(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsIncreaseDataClickClosure(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsDecreaseDataClickClosure(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsAddDataCancelClickClosure(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsOrderTopupClosure(activity, this, viewModel)))
            }
        }
        // Returns the same view model so the next step in the chain receives it.
        return Observable.just(viewModel)
    }
}
