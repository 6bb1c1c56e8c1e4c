/*
 * Builds the TV services screen from the subscriptions emitted by apiServices.tvSubscriptions.
 * Each subscription is tagged as TV and becomes a subtitle-status row, with its title and
 * description taken from the first available name and date, wired to onSubscriptionClick. When the
 * response holds no subscriptions, the screen instead shows an order prompt from the dashboard
 * response cached in Reservoir, in Swedish or English, plus a row that opens the order link in a
 * browser. The header icon, title and Lottie animation point at TV resources.
 */
package universal.minasidor.services

import io.reactivex.Observable
import universal.minasidor.R
import universal.minasidor.api.model.PriceListInfo
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.isSwedish
import universal.minasidor.core.helpers.launchWebBrowser
import universal.minasidor.services.base.AdapterItemDescription
import universal.minasidor.services.base.AdapterItemHardware
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class TVServicesListActivity : BaseServicesListActivity() {

    override fun getHeaderIcon(): Int = R.attr.ic_services_tv_big
    override fun getHeaderTitle(): Int = R.string.service_tv
    override fun getHeaderLottieAnimation(): Int = R.raw.lottie_service_tv_light

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {

        val items: MutableList<AdapterItemAbstract> = mutableListOf()

        return apiServices
            .tvSubscriptions
            .map { subscriptions ->

                subscriptions.forEach { subscription ->

                    subscription.subsciptionType = SubscriptionType.TV
                    // Both type fields are set on the received objects themselves, and the click
                    // handler below passes the same object on.
                    subscription.subsciptionSubType = SubscriptionSubType.TV

                    // The title falls back from the Payex product name to the product name, then
                    // the hardware model name, then an empty string. Each cast is preceded by a
                    // non-empty check on the same field.
                    val title =
                        if (subscription.subsciptionSubType == SubscriptionSubType.ADSL
                            || subscription.subsciptionSubType == SubscriptionSubType.VOIP) "0($subscription.phoneNumber)"
                        else if (subscription.productPriceListInfo?.productNamePayex.isNullOrEmpty().not()) (subscription.productPriceListInfo as PriceListInfo).productNamePayex as String
                        else if (subscription.productPriceListInfo?.productName.isNullOrEmpty().not()) (subscription.productPriceListInfo as PriceListInfo).productName as String
                        else if (subscription.hardwareModelName.isNullOrEmpty().not()) subscription.hardwareModelName ?: ""
                        else ""

                    // Example: with no subscription price start date but a product start date,
                    // that date is formatted by Dates.toDefaultMedium. With no dates at all, the
                    // hardware model name is shown as text.
                    val description =
                        if (subscription.subscriptionPriceListInfo?.startDate != null) Dates.toDefaultMedium(subscription.subscriptionPriceListInfo?.startDate!!)
                        else if (subscription.productPriceListInfo?.startDate != null) Dates.toDefaultMedium(subscription.productPriceListInfo?.startDate!!)
                        else if (subscription.hardwareRentalSent != null) Dates.toDefaultMedium(subscription.hardwareRentalSent!!)
                        else subscription.hardwareModelName.toString()

                    items.add(AdapterItemSubtitleStatus(
                        title,
                        description,
                        OnItemClickListener {
                            // The icon and type name are fixed to TV whatever the subscription
                            // holds.
                            onSubscriptionClick(SubscriptionSubType.TV.bigIconResId, SubscriptionType.TV.name, subscription)
                        }
                    ))
                    items.add(AdapterItemDividerHorizontal())
                }

                if (subscriptions.count() == 0) {

                    val emptyTitle = getString(R.string.empty_title)

                    // The service link is picked by the position equal to the TV sub-type's
                    // ordinal, so serviceLinks must follow SubscriptionSubType order. Any null
                    // step gives an empty link.
                    val buy_link = Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.TV.ordinal)?.orderUrl.orEmpty()
                    val buy_title =
                        if (isSwedish())
                            Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.TV.ordinal)?.orderDescSv.orEmpty()
                        else
                            Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.TV.ordinal)?.orderDescEn.orEmpty()

                    items.add(AdapterItemDescription(buy_title))
                    // The link row is added only when a link exists, while the description row is
                    // added even when its text is empty.
                    if (buy_link.isNotEmpty()) {
                        items.add(
                            AdapterItemHardware(
                                emptyTitle,
                                0,
                                OnItemClickListener {
                                    if (buy_link.isNotEmpty()) {
                                        launchWebBrowser(buy_link)
                                    }
                                }
                            )
                        )
                    }
                }

                // The list created before the map is the value emitted.
                items
            }
    }
}
