/*
 * Builds the list shown on the WiFi services screen from the WiFi subscriptions returned by
 * `apiServices`, mapping the API result into adapter rows inside the Observable so the base
 * activity receives a ready list. Each subscription becomes a status row plus a divider, and
 * tapping a row opens `WiFiServiceActivity` for that subscription's id. When there are no
 * subscriptions, the screen instead shows an order description and, when a link exists, an order
 * row pulled from the cached dashboard response. The header methods supply the fixed title and
 * icon for the base screen.
 */
package universal.minasidor.services

import android.content.Intent
import io.reactivex.Observable
import universal.minasidor.R
import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.isSwedish
import universal.minasidor.core.helpers.launchWebBrowser
import universal.minasidor.services.base.AdapterItemDescription
import universal.minasidor.services.base.AdapterItemHardware
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class WiFiServicesListActivity : BaseServicesListActivity() {
    private val TAG = "WiFiServicesListAct"

    override fun loadAdapterItems(): Observable<MutableList<AdapterItemAbstract>> {
        val items = mutableListOf<AdapterItemAbstract>()

        return apiServices.getWiFiSubscriptions().map {
            for (subscription in it) {
                // Tags every returned subscription with the WIFI type and subtype before its row
                // is built, so the object captured by the click lambda carries them.
                subscription.subsciptionType = SubscriptionType.WIFI
                subscription.subsciptionSubType = SubscriptionSubType.WIFI

                items.add(
                    AdapterItemSubtitleStatus(
                        getString(R.string.service_wifi), "MAC: " + subscription.wifiAsServiceRouterMac,
                        {
                            onWiFiDetailsClick(
                                SubscriptionSubType.WIFI.bigIconResId,
                                SubscriptionType.WIFI.name,
                                subscription
                            )
                        }
                    )
                )
                items.add(AdapterItemDividerHorizontal())
            }

            // Empty-result branch: the WiFi service link is read from `serviceLinks` at index
            // `SubscriptionSubType.WIFI.ordinal`, and any null along the chain collapses to an
            // empty string through `orEmpty()`.
            if (it.size == 0) {
                val noWiFi = getString(R.string.empty_title)
                val urlToWiFi =
                    (Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.WIFI.ordinal)?.orderUrl).orEmpty()

                // The description text is chosen by device language, Swedish (`orderDescSv`) or
                // otherwise English (`orderDescEn`).
                val orderDesc = if (isSwedish()) {
                    (Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.WIFI.ordinal)?.orderDescSv).orEmpty()
                } else {
                    (Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.WIFI.ordinal)?.orderDescEn).orEmpty()
                }

                // The description row is added even when the text came back empty, but the order
                // row below appears only when an order URL exists.
                items.add(AdapterItemDescription(orderDesc))
                if (!urlToWiFi.isNullOrEmpty()) {
                    items.add(AdapterItemHardware(noWiFi, 0) {
                        if (!urlToWiFi.isNullOrEmpty()) {
                            launchWebBrowser(this@WiFiServicesListActivity, urlToWiFi)
                        }
                    })
                }
            }

            // The footer is appended last in both the populated and the empty case.
            items.add(AdapterItemFooter())

            return@map items
        }
    }

    fun onWiFiDetailsClick(
        resImageId: Int,
        title: String,
        subscription: Subscription,
    ) {
        val intent = Intent(this, WiFiServiceActivity::class.java)
        intent.putExtra("ArgsSubscriptionId", subscription.subscriptionId)
        // Only the subscription id travels in the intent; a negative request code makes Android
        // start the activity without delivering a result back.
        startActivityForResult(intent, -1)
    }

    override fun getHeaderTitle(): Int {
        return R.string.service_wifi
    }

    override fun getHeaderIcon(): Int {
        return R.attr.ic_services_wifi_big
    }

    override fun getHeaderLottieAnimation(): Int {
        return -1
    }
}
