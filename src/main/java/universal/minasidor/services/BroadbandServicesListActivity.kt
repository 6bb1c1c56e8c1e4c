/*
 * Builds the broadband services list from three subscription requests: fiber, ADSL and mobile
 * broadband. The requests are chained with flatMap, so each one starts only after the previous one
 * emits. Each group becomes a title row with its count plus a divider, added to one shared list in
 * fixed order, with a footer at the end. Every model is tagged with BROADBAND and its subtype
 * before its row is built, and tapping a row passes that tagged group to onSubscriptionsClick.
 */
package universal.minasidor.services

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

class BroadbandServicesListActivity : BaseServicesListActivity() {

    override fun getHeaderTitle(): Int {
        return R.string.service_broadband
    }

    override fun getHeaderLottieAnimation(): Int {
        return R.raw.lottie_service_broadband_light
    }

    override fun getHeaderIcon(): Int {
        return R.attr.ic_services_broadband_big
    }

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {

        // A new list is created on each call. The stages below append to it in order, and the last
        // map emits it unchanged.
        val items = ArrayList<AdapterItemAbstract>()

        return apiServices.broadbandFiberSubscriptions
                .flatMap { fiberModels ->
                    for (model in fiberModels) {
                        // The tags are set on the fetched models themselves, so the list captured
                        // by the click listener already carries them.
                        model.subsciptionType = SubscriptionType.BROADBAND
                        model.subsciptionSubType = SubscriptionSubType.FIBER
                    }

                    val title = getString(R.string.service_broadbandViaFiber)
                    // The row shows the group size: three fiber models give a count of 3, and an
                    // empty group still gets a row with 0.
                    items.add(AdapterItemTitleStatus(title, fiberModels.size,
                            OnItemClickListener {
                                onSubscriptionsClick(R.attr.ic_services_broadband_big,
                                        title, fiberModels, SubscriptionSubType.FIBER)
                            }))

                    items.add(AdapterItemDividerHorizontal())

                    // Returning the next request here means it is subscribed to only after the
                    // fiber data arrives. An error in any of the three requests ends the chain
                    // without emitting items.
                    apiServices.broadbandAdslSubscriptions
                }
                .flatMap { adslModels ->
                    val title = getString(R.string.service_broadbandViaAdsl)

                    for (model in adslModels) {
                        model.subsciptionType = SubscriptionType.BROADBAND
                        model.subsciptionSubType = SubscriptionSubType.ADSL
                    }

                    // The click listener captures this group's own list and title, so each row
                    // opens only its own subtype.
                    items.add(AdapterItemTitleStatus(title, adslModels.size,
                            OnItemClickListener { onSubscriptionsClick(R.attr.ic_services_broadband_big, title, adslModels, SubscriptionSubType.ADSL) }))

                    items.add(AdapterItemDividerHorizontal())

                    apiServices.broadbandMobileSubscriptions
                }
                .map { modelsMobile ->
                    val title = getString(R.string.service_broadbandMobile)

                    for (model in modelsMobile) {
                        model.subsciptionType = SubscriptionType.BROADBAND
                        model.subsciptionSubType = SubscriptionSubType.MOBILE_BROADBAND
                    }

                    items.add(AdapterItemTitleStatus(title, modelsMobile.size,
                            OnItemClickListener { onSubscriptionsClick(R.attr.ic_services_broadband_big, title, modelsMobile, SubscriptionSubType.MOBILE_BROADBAND) }))

                    items.add(AdapterItemDividerHorizontal())
                    // Only the last stage adds the footer, so it always comes after the mobile
                    // broadband divider.
                    items.add(AdapterItemFooter())

                    items
                }
    }
}
