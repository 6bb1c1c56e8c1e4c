/*
 * Builds the services showcase screen as a list of adapter items: rows of paired service boxes,
 * each showing a count from the cached dashboard summary and opening the matching services list
 * activity when clicked. BaseServiceActivity calls loadAdapterItems and the header getters. The
 * list is built synchronously from Reservoir.models.dashboardResponse and emitted once. A Wi-Fi
 * row is added only when the summary asks for it, and a footer always ends the list.
 */
package universal.minasidor.services

import android.content.Intent
import android.view.View

import io.reactivex.Observable

import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSummary
import universal.minasidor.api.responses.DashboardResponse
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.services.base.AdapterItemServiceBoxPair
import universal.minasidor.services.base.BaseServiceActivity
import universal.minasidor.services.base.ServiceBoxModel

class ShowcaseActivity : BaseServiceActivity(), TopLevelActivity {

  /**
   * Returns -1 in place of a drawable resource id, as the title and Lottie animation getters below
   * also do.
   */
  override fun getHeaderIcon(): Int {
    return -1
  }

  override fun getHeaderTitle(): Int {
    return -1
  }

  override fun getHeaderLottieAnimation() = -1

  override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
    // The cached dashboard response may be null. In that case summary is null too, so every box
    // below gets a null count and the list is still built.
    val model: DashboardResponse? = Reservoir.models.dashboardResponse
    val summary: SubscriptionSummary? = model?.subscriptionSummaryInfoData

    // Three rows are always built in the order divider, row, divider, row, divider, row. Each box
    // reads subscriptionCount from its subscription group, except the hardware box, which uses
    // activeCustomerHardwareCount. Without Wi-Fi the final list has 7 items: 3 dividers, 3 pairs
    // and the footer.
    val adapterItems = mutableListOf<AdapterItemAbstract>(
        AdapterItemDividerHorizontal(), // visual separator

        // 1st Row on Services page
        AdapterItemServiceBoxPair(
            ServiceBoxModel(R.attr.ic_services_broadband_big, R.string.service_broadband, summary?.broadbandSubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, BroadbandServicesListActivity::class.java))
              }
            },
            ServiceBoxModel(R.attr.ic_services_telephony_big, R.string.service_telephony, summary?.telephonySubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, TelephonyServicesListActivity::class.java))
              }
            }),

        AdapterItemDividerHorizontal(), // visual separator line

        // 2nd Row on Services page
        AdapterItemServiceBoxPair(
            ServiceBoxModel(R.attr.ic_services_mobile_big, R.string.service_mobile, summary?.mobileSubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, MobileServicesListActivity::class.java))
              }
            },
            ServiceBoxModel(R.attr.ic_services_tv_big, R.string.service_tv, summary?.tvSubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, TVServicesListActivity::class.java))
              }
            }
        ),
        AdapterItemDividerHorizontal(), // visual separator line

        // 3rd Row on Services page
        AdapterItemServiceBoxPair(
            ServiceBoxModel(R.attr.ic_services_extra_big, R.string.service_extraServices, summary?.extraServiceSubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, RootExtraServicesListActivity::class.java))
              }

            },
            ServiceBoxModel(R.attr.ic_services_hardware_big, R.string.service_hardware, summary?.activeCustomerHardwareCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, HardwareServicesListActivity::class.java))
              }
            }
        ))

    // The comparison is == true because the safe-call chain yields a nullable Boolean. A null
    // summary, null wifiSubscriptions or null showService all skip the row.
    if (summary?.wifiSubscriptions?.showService == true) {
      adapterItems.apply {
        // This divider separates the Wi-Fi row from the third row. Together with the trailing
        // divider it raises the total to 10 items.
        add(AdapterItemDividerHorizontal()) // visual separator line
        // 4th Row on Services page with only a Wi-Fi service
        add(AdapterItemServiceBoxPair(
            ServiceBoxModel(R.attr.ic_services_wifi_big, R.string.service_wifi, summary?.wifiSubscriptions?.subscriptionCount),
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, WiFiServicesListActivity::class.java))
              }
            },
            null,
            object : OnItemClickListener {
              override fun onItemClick(view: View?) {
                startActivity(Intent(this@ShowcaseActivity, HardwareServicesListActivity::class.java))
              }
            }
        ))
        add(AdapterItemDividerHorizontal()) // visual separator line
      }
    }

    // The footer is added after the optional Wi-Fi block, so it is always the last item.
    adapterItems.add(AdapterItemFooter())
    // Observable.just emits the already-built list once and then completes. The cache is read when
    // this method runs, not when the observable is subscribed.
    return Observable.just(adapterItems)
  }
}
