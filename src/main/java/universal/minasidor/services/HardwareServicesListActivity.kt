/*
 * Lists the current customer's rented hardware for the shared services list screen and supplies
 * its header icon, title and animation. Each rental from the API is tagged as HARDWARE type and
 * subtype, then shown as a row whose tap opens SubscriptionDetailsActivity with that rental. An
 * empty response becomes an empty state instead. That state has a localised description and, when
 * an order URL is cached in the dashboard response, a row that opens the URL in a browser. Every
 * result ends with a footer.
 */
package universal.minasidor.services

import android.content.Intent
import android.util.Log

import io.reactivex.Observable

import universal.minasidor.R
import universal.minasidor.api.model.Subscription
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.isSwedish
import universal.minasidor.core.helpers.launchWebBrowser
import universal.minasidor.services.base.AdapterItemDescription
import universal.minasidor.services.base.AdapterItemHardware
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

class HardwareServicesListActivity : BaseServicesListActivity() {

    private val TAG = "HardwareServicesListAct"

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {

        val items = ArrayList<AdapterItemAbstract>()

        // The session's customer id string is parsed to an Int for the request.
        return apiServices.getHardwareRental(Reservoir.session.customerId()?.toIntOrNull()!!).map {
            it.forEach {
                val serviceName = it.hardwareModelName
                // The sent date is required here, and the force-unwrap throws if a rental lacks
                // it.
                val sent = Dates.toDefaultMedium(it.hardwareRentalSent!!)
                // The rental is tagged before capture, so the details screen receives it already
                // marked as hardware.
                it.subsciptionType = SubscriptionType.HARDWARE
                it.subsciptionSubType = SubscriptionSubType.HARDWARE

                items.add(AdapterItemSubtitleStatus(
                    serviceName, sent, OnItemClickListener { _ ->
                        onHardwareDetailsClick(
                            SubscriptionSubType.HARDWARE.bigIconResId,
                            SubscriptionType.HARDWARE.name,
                            it
                        )
                    }
                ))
                items.add(AdapterItemDividerHorizontal())

            }
            // An empty response yields description, an optional link row, then footer. For
            // example, with no cached order URL the list is just description and footer.
            if (it.size == 0) {
                //We don't have any subscription yet
                val text = getString(R.string.empty_title)
                val url =
                    Reservoir.models.getDashboardResponse()?.serviceLinks?.get(SubscriptionSubType.HARDWARE.ordinal)?.orderUrl.orEmpty()
                val description =
                    if (isSwedish())
                        Reservoir.models.getDashboardResponse()?.serviceLinks?.get(SubscriptionSubType.HARDWARE.ordinal)?.orderDescSv.orEmpty()
                    else
                        Reservoir.models.getDashboardResponse()?.serviceLinks?.get(SubscriptionSubType.HARDWARE.ordinal)?.orderDescEn.orEmpty()

                items.add(AdapterItemDescription(description))
                // The link row is added only when a URL exists, so an empty URL leaves only the
                // description.
                if (url.isNotEmpty()) {
                    items.add(
                        AdapterItemHardware(
                            text,
                            0,
                            OnItemClickListener {
                                if (url.isNotEmpty())
                                    launchWebBrowser(
                                        this,
                                        url
                                    )
                            })
                    )
                }
            }
            items.add(AdapterItemFooter())
            items
        }
    }

    override fun getHeaderIcon(): Int = R.attr.ic_services_hardware_big
    override fun getHeaderTitle(): Int = R.string.service_hardware
    override fun getHeaderLottieAnimation(): Int = R.raw.lottie_service_hardware_light

    /**
     * serviceName is sent as the title extra. The row click passes the enum name of
     * SubscriptionType.HARDWARE there.
     */
    fun onHardwareDetailsClick(attrResId: Int, serviceName: String, hardwareRent: Subscription) {
        Log.d(TAG, "onHardwareDetailsClick")
        // Request code -1 is passed to startActivityForResult.
        startActivityForResult(Intent(this, SubscriptionDetailsActivity::class.java)
            .putExtra("ArgsIconAttrId", attrResId)
            .putExtra("ArgsTitleStringResId", serviceName)
            .putExtra("ArgsDetailsObject", hardwareRent), -1, null)
    }
}
