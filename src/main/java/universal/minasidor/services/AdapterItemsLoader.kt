package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

// A step of SubscriptionDetailsActivity.loadAdapterItems (e.g. SubscriptionDetailsActivityLoadAdapterItemsDataConsumptionClosure)
typealias AdapterItemsLoader = Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>>
