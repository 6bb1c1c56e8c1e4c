/*
 * Shows the customer's invoices as a line chart above a list and keeps the two in step. On
 * creation it sets up the chart and list, then merges the retry-aware load trigger with
 * dashboard-updated bus events. Each emission fetches invoices on the io scheduler, sorts them
 * newest first and hands them on the main thread to both the adapter and the chart manager. When
 * the chart highlights invoices, the list scrolls toward the first one and the adapter receives
 * the selection, while the adapter's callback clears the chart highlight.
 */
package universal.minasidor.invoices

import android.os.Bundle
import android.view.animation.AnimationUtils

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_invoices.*

import universal.minasidor.R
import universal.minasidor.api.model.Invoice
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.Bus
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.LastItemDecoration
import universal.minasidor.core.markers.TopLevelActivity
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.SyncEvent

class InvoicesActivity : BaseActivity(), TopLevelActivity, OnHighlightedItemsChange {

    override fun mainContentLayoutId() = R.layout.activity_invoices

    internal val chartManager by lazy { InvoicesChartManager(findViewById<LineChart>(R.id.chart), this) }
    private val invoiceListAdapter by lazy { InvoiceListAdapter(this) { chartManager.resetHighlight() } }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chartManager.initialiseGraph()

        val invoicesList = findViewById<RecyclerView>(R.id.invoicesList)
        // The extra spacing is a floating button's approximate height, truncated to whole pixels
        // by toInt.
        invoicesList.addItemDecoration(LastItemDecoration(DividerItemDecoration.VERTICAL, invoicesList.resources.getDimension(R.dimen.floating_button_approx_size).toInt()))
        invoicesList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        invoicesList.adapter = invoiceListAdapter

        invoicesList.layoutManager = layoutManager

        // The same subject goes to both ends of the chain below, so events published through the
        // error handling reach the load trigger and start a new fetch.
        val retrySubject = PublishSubject.create<DialogClickEvent>()

        val responseHandler = Observable.merge(onReadyToLoadWithRetry(retrySubject),
                Bus.observe().ofType(SyncEvent.Updated.Dashboard.DashboardUpdatedDueInvoiceChange::class.java)
        )
                .startLoading()
                .flatMap {
                    // The double-bang throws if the session has no customer id. Records are sorted
                    // by invoice date ascending, then reversed, so the newest invoice comes first.
                    apiServices.getInvoices(Reservoir.session.customerId()!!)
                            .map { it.invoiceRecords }
                            .map { it.sortedBy { it.invoiceInformationInfo.invoiceDate }.asReversed() }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .handleErrorAndWaitForRetry(false, dialogClickEventPublisher = retrySubject)
                .stopLoading()

        responseHandler
                .subscribe { invoices ->
                    if (!invoices.isEmpty()) {
                        chartDividerView.isVisible = true
                        invoiceListAdapter.invoices = invoices
                        chartManager.invoices = invoices
                    } else {
                        noInvoiceTextView.isVisible = true
                    }
                }
    }

    override fun onHighlightedChanged(highlightedItems: List<Invoice>?) {
        highlightedItems?.let {
            // Scroll the list so that the first highlighted invoice comes into view
            try {
                // Trace: first visible row 3 gives 4; a highlight at 8 differs by 4, which is more
                // than 1, so half a row is added. With 100 px rows the offset is 400 + 50 = 450,
                // scrolling down.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() + 1
                // This throws when the list has no laid-out child. Any exception in this block
                // falls back to an unanimated jump.
                val itemHeight = layoutManager.getChildAt(0)!!.height
                val firstHighlightedPosition = invoiceListAdapter.getPosition(it.first())

                var additionalOffset = 0
                if ((firstHighlightedPosition - firstVisiblePosition) > 1) {
                    additionalOffset = itemHeight / 2
                }

                // The offset assumes every row has the first visible child's height.
                val offset = itemHeight * Math.abs(firstHighlightedPosition - firstVisiblePosition) + additionalOffset
                invoicesList.smoothScrollBy(0,
                        if (firstHighlightedPosition < firstVisiblePosition)
                            -offset
                        else
                            offset
                        ,
                        AnimationUtils.loadInterpolator(this, android.R.interpolator.accelerate_decelerate))
            } catch (e: Exception) {
                invoicesList.scrollToPosition(invoiceListAdapter.getPosition(it.first()))
            }
        }
        // The adapter is updated even when the highlight is null, after any scrolling has started.
        invoiceListAdapter.highlightedItems = highlightedItems
    }
}
