/*
 * Turns a Swish pay click into a payment request with method "SWISH" for the shown invoice, run on
 * the io scheduler and observed on the main thread. It follows the card action step for step and
 * differs only in the method string and the button it toggles.
 */
package universal.minasidor.invoices

import android.widget.Button
import android.widget.ProgressBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import universal.minasidor.R
import universal.minasidor.api.requests.InvoicePaymentV2Request
import universal.minasidor.api.responses.InvoicePaymentV2Response
import universal.minasidor.core.helpers.swapVisibilityWithAnotherView
import universal.minasidor.core.rx.models.ViewClickEvent

class InvoiceDetailsActivityBindActionsPayBySwishClosure(
        internal val activity: InvoiceDetailsActivity
) : Function<ViewClickEvent, Observable<InvoicePaymentV2Response>> {

    override fun apply(it: ViewClickEvent): Observable<InvoicePaymentV2Response> {
        val observable = activity.apiServices
                .payInvoiceV2(
                        InvoicePaymentV2Request(
                                invoiceNumber = activity.invoice.invoiceNumber,
                                paymentMethod = "SWISH"
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .doOnError {
                    // Only the error path touches the views here, swapping the payNowSwish button
                    // with the same payNowProgressBar that the card action uses.
                    activity
                            .findViewById<Button>(R.id.payNowSwish)
                            .swapVisibilityWithAnotherView(
                                    view = activity.findViewById<ProgressBar>(R.id.payNowProgressBar)
                            )
                }

        // The activity's handleError extension is reached through with(activity), as in the card
        // action.
        return with(activity) { observable.handleError() }
    }
}
