/*
 * Shows the Wi-Fi status screen for one subscription: it loads the router section for the
 * subscription id passed in the intent, sets the header image and title, and fills a RecyclerView
 * with rows. onCreate attaches the adapter first and then starts the reactive loader; each load
 * builds a fresh row list off the main thread and hands it to the shared adapter. Tapping a row
 * opens either a web view for a chosen section or the troubleshooting screen, and both receive the
 * same subscription id.
 */
package universal.minasidor.services

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import universal.minasidor.R
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.services.base.AdapterItemServiceWifiTrouble
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.AdapterItemWiFiDevices
import universal.minasidor.services.base.AdapterItemWiFiMain
import universal.minasidor.services.base.BaseServiceAdapter

/**
 * The layout comes from mainContentLayoutId, so the view lookups below resolve in
 * activity_wifi_details.
 */
class WiFiServiceActivity : BaseActivity() {

  /**
   * A single adapter instance lives for the whole activity, so each reload replaces its rows
   * instead of creating a new list view.
   */
  val adapter = BaseServiceAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // The adapter must be attached before the loader starts, because the subscriber writes
      // straight into it.
      this.setupUi()
      this.setupDataLoader()
  }

  fun setupUi(){
    val recyclerViewService = findViewById<RecyclerView>(R.id.recyclerViewService)
    recyclerViewService.layoutManager = LinearLayoutManager(this)
    recyclerViewService.adapter = adapter
  }

  fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
    val items = ArrayList<AdapterItemAbstract>()

    // getIntExtra returns 0 when the extra is absent, so a missing id becomes a request for
    // subscription 0.
    val sub = intent?.getIntExtra(ARGS_SUBSCRIPTIONID, 0)

    return apiServices.getRouterSectionContent(sub!!)
            .map { wifiSub ->
              runOnUiThread {
                // The map body runs on the io scheduler, so header views are changed only inside
                // runOnUiThread. The image depends on two checks: offline gives the offline image,
                // while online with at least one mesh device gives the extender image.
                if (wifiSub.isRouterOnline) {
                    //if there is some mesh devices, show extended icon
                    if(wifiSub.meshDevicesInSubscription != null && wifiSub.meshDevicesInSubscription.size > 0)
                    {
                        findViewById<AppCompatImageView>(R.id.imageViewWifiIlust).setImageResource(R.drawable.ic_services_wifi_router_extender)
                    } else {
                        findViewById<AppCompatImageView>(R.id.imageViewWifiIlust).setImageResource(R.drawable.ic_services_wifi_router)
                    }
                    findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.wifi_service_is_online)
                } else {
                    findViewById<AppCompatImageView>(R.id.imageViewWifiIlust).setImageResource(R.drawable.ic_services_wifi_router_offline)
                    findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.wifi_service_is_offline)
                }
              }

              //Intermediate data extraction for display
              val wifiOnlineStatus = if (wifiSub.isRouterOnline) getString(R.string.wifi_router_is_online) else getString(R.string.wifi_router_is_offline)

              //Router info
              items.add(AdapterItemWiFiMain(
                      wifiSub.isRouterOnline,
                      wifiSub.routerInfoData.modelName,
                      wifiOnlineStatus,
                      OnItemClickListener { onWiFiMenuItemClicked("Router info", sub!!) }
              ))
              // A divider follows every content row, so each list ends with a divider.
              items.add(AdapterItemDividerHorizontal())

              // An online router gets settings and device rows; an offline router gets only the
              // troubleshooting row after the router info.
              if(wifiSub.isRouterOnline){
                //WiFi settings
                items.add(AdapterItemSubtitleStatus(
                        getString(R.string.service_wifi_wifi_settings),
                        getString(R.string.service_wifi_wifi_settings_manage),
                        OnItemClickListener { onWiFiMenuItemClicked("WiFi settings", sub!!) }
                ))
                items.add(AdapterItemDividerHorizontal())

                //Active devices
                var activeClientsCount = 0
                // Clients are summed over all networks; for example, networks with 3 and 2 clients
                // show 5.
                for (network in wifiSub.networks) {
                  activeClientsCount += network.networkClients.size
                }

                items.add(AdapterItemWiFiDevices(
                        activeClientsCount,
                        getString(R.string.service_wifi_clients_conected),
                        OnItemClickListener { onWiFiMenuItemClicked("Network information", sub!!) }
                ))
                items.add(AdapterItemDividerHorizontal())
              }else{
                items.add(AdapterItemServiceWifiTrouble(
                        OnItemClickListener {
                          val intent = Intent(this, TroubleshootingActivity::class.java)
                          intent.putExtra(ARGS_SUBSCRIPTIONID, sub)
                          // A negative request code means no result comes back to this activity,
                          // so this behaves like a plain start.
                          startActivityForResult(intent, -1)
                        }
                    ))
                items.add(AdapterItemDividerHorizontal())
              }

              items
            }
  }

  private fun onWiFiMenuItemClicked(menu_item: String, subscriptionId: Int){
    // The menu label chosen in loadAdapterItems picks the section; any other label gives an empty
    // string.
    val url = when (menu_item) {
      "Router info" -> "https://portal.example/WiFi/GetRouterSectionMobile?subId="
      "WiFi settings" -> "https://portal.example/WiFi/GetSettingsSectionMobile?subId="
      "Network information" -> "https://portal.example/WiFi/GetClientsSectionMobile?subId="
      else ->""
    }

    val intent = Intent(this, WiFiWebActivity::class.java)
    intent.putExtra(ARGS_SUBSCRIPTIONID, subscriptionId)
    // The section address and the subscription id travel as separate extras.
    intent.putExtra("ArgsUrl", url)
    startActivityForResult(intent, -1)
  }

  /**
   * The same dataReloader subject feeds both the retry trigger and the error handler, so a dialog
   * click after a failure starts a new load. The 500 ms delay runs on the main thread. takeUntil
   * ends the stream on destroy, which stops late results from touching a dead activity.
   */
  fun setupDataLoader() {
    // Init
    val dataReloader: PublishSubject<DialogClickEvent> = PublishSubject.create<DialogClickEvent>()

    // Stream
    val shares = this.onReadyToLoadWithRetry(dataReloader)
            .startLoading()
            .flatMap<List<AdapterItemAbstract>> { _ -> this.loadAdapterItems().subscribeOn(Schedulers.io()) }
            .handleErrorAndWaitForRetry(dialogClickEventPublisher = dataReloader)
            // Delay the result by 500 ms on the main thread.
            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .stopLoading()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(this.lifecycleEvents.eventDestroy())
    // The title and header divider are shown only after the first successful load.
    shares.subscribe { adapterItems ->
              this.adapter.setData(adapterItems, true)
              findViewById<TextView>(R.id.textViewTitle).visibility = View.VISIBLE
              findViewById<View>(R.id.headerDividerView).visibility = View.VISIBLE
            }
  }

  /**
   * The base activity inflates this layout as the main content.
   */
  override fun mainContentLayoutId(): Int {
    return R.layout.activity_wifi_details
  }
  companion object {
        /**
         * The key is shared with TroubleshootingActivity and WiFiWebActivity, so they read the id
         * under the same name.
         */
        const val ARGS_SUBSCRIPTIONID = "ArgsSubscriptionId"
  }
}
