/*
 * Shows the extra add-on services of one subscription, which arrives as a parcelable extra under
 * ARGS_SUBSCRIPTIONS. Each onResume builds a fresh Rx chain: it waits on the retry-aware load
 * trigger, fetches and maps the add-ons on the io scheduler, and handles errors through a
 * non-cancelable retry dialog. Results are then delayed, delivered on the main thread and pushed
 * into the single adapter created with the activity. The chain ends when the activity is
 * destroyed.
 */
package universal.minasidor.services

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import universal.minasidor.R
import universal.minasidor.api.model.Subscription
import universal.minasidor.common.BaseActivity
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.AdapterItemFooter
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.formatPrice
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.HeaderDecoration
import universal.minasidor.services.base.AdapterItemTitleStatus
import universal.minasidor.services.base.BaseServiceAdapter

class ExtraServicesListActivity : BaseActivity() {

    companion object {
        const val TAG = "ExtraServicesListActivity"

        /**
         * Holds the string "ArgsDetailsObject", the same key HardwareServicesListActivity uses for
         * its details extra.
         */
        const val ARGS_SUBSCRIPTIONS = "ArgsDetailsObject"
    }

    /**
     * Created once per activity instance, so setupUi attaches it and every loader chain later
     * fills this same object.
     */
    private val adapter = BaseServiceAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUi()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so the list is reloaded each time the screen
        // returns to the front. Each chain lives until destroy rather than pause.
        setupDataLoader()
    }

    private fun setupUi() {

        // setup recycler view
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(HeaderDecoration(RecyclerView.VERTICAL))
            layoutManager = LinearLayoutManager(this@ExtraServicesListActivity)
            // The explicit qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ExtraServicesListActivity.adapter
        }
    }

    private fun setupDataLoader() {
        // Setup common data loader
        val clicks = PublishSubject.create<DialogClickEvent>()

        val load = onReadyToLoadWithRetry(clicks).startLoading()
                .flatMap {
                    loadAdapterItems().subscribeOn(Schedulers.io())
                }

        val handleError = load.handleErrorAndWaitForRetry(
                isCancelableDialog = false,
                obs = null,
                dialogClickEventPublisher = clicks)
                // Delay it
                .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        handleError.stopLoading()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // We want the stream to die when this activity is dead,
                // we don't want any mem leaks.
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe({
                    adapter.setData(it, true)
                })
    }

    /**
     * Returns an empty list, with no divider or footer, when the subscription has no id.
     * Otherwise, for two add-ons the list is divider, row, divider, row, divider, footer, which is
     * six items.
     */
    fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {

        val items = ArrayList<AdapterItemAbstract>()

        val subscription = intent.getParcelableExtra(ARGS_SUBSCRIPTIONS) as Subscription

        if (subscription.subscriptionId != null) {

            return apiServices.getExtraServiceAddOns(subscription.subscriptionId!!, Reservoir.session.customerId()?.toIntOrNull()!!).map {
                items.add(AdapterItemDividerHorizontal())

                it.forEach {

                    val title = toLocalisedString(it.addOn?.nameSwedish, it.addOn?.name) + " (${formatPrice(it.addOn?.price, getString(R.string.month_short))})"
                    // The status is 1 only when isActive is exactly true. Both false and null give
                    // 0.
                    items.add(AdapterItemTitleStatus(title, if (it.isActive == true) 1 else 0, OnItemClickListener { _ ->

                        startActivityForResult(Intent(this, ExtraServiceDetailsActivity::class.java).apply {
                            // The tapped add-on itself is passed to the details screen under the
                            // key "data".
                            putExtra("data", it)
                        }, -1, null)

                    }))


                    items.add(AdapterItemDividerHorizontal())
                }
                items.add(AdapterItemFooter())
                items
            }
        } else {
            return Observable.just(items)
        }
    }

    override fun mainContentLayoutId() = R.layout.activity_extra_service_list
}
