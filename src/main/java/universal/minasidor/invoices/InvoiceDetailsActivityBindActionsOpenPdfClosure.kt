/*
 * Turns an open-PDF click into a Single that fetches the invoice PDF as an Intent on the io
 * scheduler. On the main thread it then swaps the button with its progress bar and launches the
 * Intent. Any failure restores the button, hides the progress bar and shows an error, and the
 * Single then never emits.
 */
package universal.minasidor.invoices

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Button
import android.widget.ProgressBar
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.swapVisibilityWithAnotherView
import universal.minasidor.core.helpers.toGone
import universal.minasidor.core.helpers.toVisible
import universal.minasidor.core.rx.models.ViewClickEvent

class InvoiceDetailsActivityBindActionsOpenPdfClosure(
        internal val activity: InvoiceDetailsActivity
) : Function<ViewClickEvent, Single<Intent>> {

    override fun apply(it: ViewClickEvent): Single<Intent> {
        return activity
                .invoicePdfHandler
                .openPdf(customerId = Reservoir.session.customerId(),
                        invoiceNumber = activity.invoice.invoiceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { intent ->
                    activity
                            .findViewById<Button>(R.id.openPdf)
                            .swapVisibilityWithAnotherView(
                                    view = activity.findViewById<ProgressBar>(R.id.openPdfProgressBar)
                            )

                    // An ActivityNotFoundException thrown here reaches the doOnError below,
                    // because doOnError sits after doOnSuccess in the chain.
                    activity.startActivity(intent)
                }
                .doOnError { e ->
                    activity
                            .findViewById<Button>(R.id.openPdf)
                            .toVisible()
                    // Both views are set explicitly rather than swapped, so the state comes out
                    // right whether the failure came before or after the swap above.
                    activity
                            .findViewById<ProgressBar>(R.id.openPdfProgressBar)
                            .toGone()

                    // A missing PDF viewer gets its own message, and any other error goes to the
                    // activity's generic error display.
                    when (e) {
                        is ActivityNotFoundException -> activity.showError(
                                errorMessage = activity.getString(R.string.error_cannot_handle_pdf)
                        )
                        else -> activity.showError(error = e)
                    }
                }
                // Errors are already shown above; keep the click stream alive
                .onErrorResumeNext(Single.never())
    }
}
