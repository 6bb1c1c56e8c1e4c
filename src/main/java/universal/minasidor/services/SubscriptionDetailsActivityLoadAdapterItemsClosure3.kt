package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.core.helpers.ifTrue
import universal.minasidor.services.base.AdapterItemDataConsumption
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsClosure3(
    private val activity: SubscriptionDetailsActivity,
    private val result: MutableList<AdapterItemAbstract>
) : Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(viewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {
        val activity = this.activity
        viewModel.subscription?.subsciptionSubType?.hasDataConsumption.ifTrue {
            viewModel.subscription?.subscriptionId?.let {
                result.add(AdapterItemDataConsumption(viewModel.dataUsageResponse,
                    SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x1(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x2(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x3(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsClosure3x1x4(activity),
                    SubscriptionDetailsActivityLoadAdapterItemsSpecialInlinedRunLambda3x1(activity, this, viewModel)))
            }
        }
        return Observable.just(viewModel)
    }
}
