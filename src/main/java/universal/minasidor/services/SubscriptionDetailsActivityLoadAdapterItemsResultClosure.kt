/*
 * Ends the chain by dropping the view model and emitting the list that the earlier closures
 * filled.
 */
package universal.minasidor.services

import io.reactivex.functions.Function

import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsResultClosure(private val result: List<AdapterItemAbstract>) :
    Function<SubscritpionDetailsViewModel, List<AdapterItemAbstract>> {
    /**
     * The same list instance is returned, so its contents are whatever was appended before this
     * step ran.
     */
    override fun apply(it: SubscritpionDetailsViewModel) = result
}
