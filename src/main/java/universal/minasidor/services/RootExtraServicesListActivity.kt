/*
 * Builds the extra-services list by chaining two API calls: antivirus subscriptions are fetched
 * first, and ID-theft subscriptions are requested only inside flatMap once they arrive. Each stage
 * tags its subscriptions, then appends a title row with the count and a click handler, plus a
 * divider, to one list shared by both lambdas. The second stage adds a footer and emits that list.
 * The header overrides supply the animation, icon and title resources.
 */
package universal.minasidor.services

import android.view.View

import io.reactivex.Observable

import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.services.base.AdapterItemTitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class RootExtraServicesListActivity : BaseServicesListActivity() {

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        // Created once per call and captured by both lambdas; the map stage returns this same
        // instance rather than a copy.
        val result = ArrayList<AdapterItemAbstract>()
        return apiServices.getAntivirusSubscriptions() //Fetch antivirus subscriptions
                .flatMap { subscriptions ->
                    val title = getString(R.string.service_antivirus)
                    // Tags are written into the subscription objects before the click listener
                    // captures them, so the list handed to onSubscriptionsClick carries them. An
                    // empty list still yields a title row with count 0.
                    for (subscription in subscriptions) {
                        subscription.subsciptionType = SubscriptionType.EXTRA_SERVICES
                        subscription.subsciptionSubType = SubscriptionSubType.ANTIVIRUS
                    }
                    result.add(
                        AdapterItemTitleStatus(title, subscriptions.size, clickListener =
                            object : OnItemClickListener {
                                override fun onItemClick(view: View?) {
                                    onSubscriptionsClick(
                                        R.attr.ic_services_extra_big, title, subscriptions, SubscriptionSubType.ANTIVIRUS
                                    )
                                }
                            }
                        )
                    )
                    result.add(AdapterItemDividerHorizontal())
                    // Returning the next request from flatMap makes the ID-theft fetch wait for
                    // the antivirus stage, which keeps the antivirus rows first.
                    apiServices.getIDTheftSubscriptions() //Call idtheft subscriptions
                }
                .map<List<AdapterItemAbstract>> { subscriptions ->
                    val title = getString(R.string.service_idtheft)
                    for (subscription in subscriptions) {
                        subscription.subsciptionType = SubscriptionType.EXTRA_SERVICES
                        subscription.subsciptionSubType = SubscriptionSubType.IDTHEFT
                    }
                    result.add(
                        AdapterItemTitleStatus(title, subscriptions.size, clickListener =
                            object : OnItemClickListener {
                                override fun onItemClick(view: View?) {
                                    onSubscriptionsClick(
                                        R.attr.ic_services_extra_big, title, subscriptions, SubscriptionSubType.IDTHEFT
                                    )
                                }
                            }
                        )
                    )
                    result.add(AdapterItemDividerHorizontal())
                    result.add(AdapterItemFooter())
                    // Example: 2 antivirus and 0 ID-theft subscriptions give five items: antivirus
                    // title (2), divider, ID-theft title (0), divider, footer.
                    result
                }
    }

    override fun getHeaderLottieAnimation(): Int {
        return R.raw.lottie_service_extra_services_light
    }

    override fun getHeaderIcon(): Int {
        return R.attr.ic_services_extra_big
    }

    override fun getHeaderTitle(): Int {
        return R.string.service_extraServices
    }
}
