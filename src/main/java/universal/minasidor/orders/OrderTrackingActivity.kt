/*
 * Shows the tracking events of one shipment, whose id arrives as an intent extra. onCreate builds
 * a single Rx chain: the fetch runs on the io scheduler and its result is delivered on the main
 * thread. Errors go through handleErrorAndWaitForRetry with the same retrySubject that
 * onReadyToLoadWithRetry receives. The chain is cut off on destroy. On success the first shipment
 * is stored and setupUi fills the header and the list from that shipment's first item.
 */
package universal.minasidor.orders

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import universal.minasidor.R
import universal.minasidor.api.model.Shipment
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.FooterDecoration
import universal.minasidor.common.BaseActivity

class OrderTrackingActivity : BaseActivity(), TopLevelActivity {

    companion object {

        /**
         * OrderStepListAdapter uses this same key to pass the id, so the two must match.
         */
        const val KOLLI_ID = "KolliId"
    }

    private val orderTrackingAdapter = OrderTrackingAdapter(this)
    /**
     * This stays null when the extra is missing, and kolliId!! inside flatMap then throws.
     */
    private var kolliId: String? = null
    /**
     * This is assigned only in the success handler, just before setupUi reads it.
     */
    private lateinit var shipment: Shipment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        kolliId = intent?.getStringExtra(KOLLI_ID)

        val retrySubject = PublishSubject.create<DialogClickEvent>()
        val shipmentObservable = onReadyToLoadWithRetry(retrySubject).startLoading()
                .flatMap {
                    // The language argument is always "en" here.
                    apiServices.getShipment(kolliId!!, "en")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
        shipmentObservable.handleErrorAndWaitForRetry(dialogClickEventPublisher = retrySubject).stopLoading()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe({
                    // A null shipments list throws here, and an empty one makes first() throw.
                    // RxJava's lambda subscriber routes both exceptions to the error handler,
                    // showError.
                    shipment = it.shipments?.first() ?: throw NullPointerException()
                    setupUi()
                }, { showError(it) })
    }

    private fun setupUi() {

        findViewById<TextView>(R.id.textViewShipmentId).apply {
            text = getString(R.string.shipment_id_arg, shipment.shipmentId)
        }

        findViewById<RecyclerView>(R.id.trackingList).apply {
            addItemDecoration(FooterDecoration(DividerItemDecoration.VERTICAL))
            addItemDecoration(DividerItemDecoration(this@OrderTrackingActivity, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@OrderTrackingActivity)
            adapter = orderTrackingAdapter
        }
        // When items is null, the adapter receives null and shows an empty list. When items is
        // empty, first() throws.
        orderTrackingAdapter.data = shipment.items?.first()?.events
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_order_tracking
    }
}
