/*
 * Shows one order's details: its product name as the title, its ID, and its flow steps listed
 * through OrderStepAutomatorListAdapter. The order either arrives whole as a parcelable extra
 * under DATA or is fetched through apiServices by the "itemId" string extra; with neither extra,
 * the activity closes. Both paths end in setupUi, which needs order to be assigned first.
 */
package universal.minasidor.orders

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_order_details.*
import universal.minasidor.R
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.widget.FooterDecoration
import universal.minasidor.core.widget.HeaderDecoration
import universal.minasidor.inbox.InboxItemBaseActivity
import universal.minasidor.api.model.OrderAutomator

class OrderDetailsActivity : InboxItemBaseActivity() {

    /**
     * Assigned before any setupUi call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: OrderAutomator

    private var orderProductId: String? = null

    /**
     * Created together with the activity, so setupUi can attach it whichever path supplied the
     * order.
     */
    private val orderStepListAdapter = OrderStepAutomatorListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val orderData = intent?.getParcelableExtra<OrderAutomator>(DATA)
        orderProductId = intent?.getStringExtra("itemId")

        // A passed-in order wins over an ID, so no network load happens when both extras are
        // present.
        if (orderData != null) {
            order = orderData
            setupUi()
        } else if (orderProductId != null) {
            loadData()
        } else {
            Log.d("InvoiceDetailsActivity", "Order data must be provided.")
            finish()
        }
    }

    private fun loadData() {
        val dialogEventSubject = PublishSubject.create<DialogClickEvent>()
        // Each ready-to-load signal, including a retry confirmed through dialogEventSubject,
        // starts the loading indicator and sends one request on the IO scheduler, with the result
        // delivered on the main thread.
        val orderObservable = onReadyToLoadWithRetry(dialogEventSubject).startLoading()
                .flatMap {
                    // The !! holds because loadData is only called after onCreate found a non-null
                    // ID.
                    apiServices.getOrderAutomator(orderProductId!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }

        // Failures wait for a retry choice from the dialog events. Results stop once the activity
        // is destroyed, and each delivered order redraws the screen.
        orderObservable.handleErrorAndWaitForRetry(dialogClickEventPublisher = dialogEventSubject).stopLoading()
                .takeUntil(lifecycleEvents.eventDestroy())
                .subscribe {
                    order = it
                    setupUi()
                }
    }

    private fun setupUi() {
        title = order.productName
        textViewOrderId.text = getString(R.string.order_id_arg, "" + order.orderID)

        orderStepList.addItemDecoration(HeaderDecoration(DividerItemDecoration.VERTICAL, R.dimen.two_grid_units))
        orderStepList.addItemDecoration(FooterDecoration(DividerItemDecoration.VERTICAL))
        orderStepList.layoutManager = LinearLayoutManager(this)
        orderStepList.adapter = orderStepListAdapter
        orderStepListAdapter.data = order.automatorOrderFlowSteps.toList()
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_order_details
    }

    companion object {
        const val TAG = "OrderDetailsActivity"

        const val DATA = "data"
    }
}
