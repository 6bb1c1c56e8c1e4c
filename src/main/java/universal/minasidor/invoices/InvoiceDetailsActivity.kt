/*
 * Shows one invoice's details and lets the user pay it by card or Swish or open its PDF. onCreate
 * takes an invoice number from the intent's "itemId" extra or from a parcelled Invoice under DATA,
 * and fetches the invoice with a retry dialog. populateUi then fills the views. A payment click
 * sets pausedToPayInvoice and opens a redirect URL. That flag survives recreation through the
 * saved state, so on return onCreate or onStart pushes a sync event and refetches before onResume
 * clears it. The top-level click streams end at OnDestroy, and onDestroy cleans up the PDF
 * handler.
 */
package universal.minasidor.invoices

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Calendar

import universal.minasidor.R
import universal.minasidor.api.model.Invoice
import universal.minasidor.core.Bus
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.clicks
import universal.minasidor.core.helpers.colorFromAttr
import universal.minasidor.core.helpers.eventDestroy
import universal.minasidor.core.helpers.formatPriceDecimal
import universal.minasidor.core.helpers.openUrl
import universal.minasidor.core.helpers.swapVisibilityWithAnotherView
import universal.minasidor.core.helpers.toGone
import universal.minasidor.core.helpers.toLocalisedString
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.LifecycleEvent
import universal.minasidor.core.rx.models.SyncEvent
import universal.minasidor.inbox.InboxItemBaseActivity

class InvoiceDetailsActivity : InboxItemBaseActivity() {

  companion object {

    const val DATA = "data"
    const val TAG = "InvoiceDetailsActivity"
  }

  /**
   * True from a payment redirect until the next onResume. It is saved in onSaveInstanceState so
   * that a recreated activity still knows to refetch.
   */
  internal var pausedToPayInvoice = false
  private lateinit var invoiceId: String
  /**
   * Set only by populateUi. Reading it before the first successful fetch throws, as with any unset
   * lateinit.
   */
  internal lateinit var invoice: Invoice

  /**
   * Lazy, so it is built on first use. Because onDestroy calls cleanUp, it is built then even if
   * no PDF was opened.
   */
  internal val invoicePdfHandler by lazy {
    InvoicePdfHandler(this, apiServices)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    /*
    Resolve differently depending on whether we get the invoice object or only the itemId
    relevant for this activity (invoice number in this case).
    We expect one or the other to be passed to us.
     */
    val invoiceFromIntent = intent?.getParcelableExtra<Invoice>(DATA)

    // Restore whether we left the screen to pay the invoice
    if (savedInstanceState != null) pausedToPayInvoice = savedInstanceState.getBoolean("pausedToPayInvoice", false)

    // After a payment, the parcelled invoice's number is a fallback so the broadcast below has an
    // id. Otherwise only itemId counts. For example, with no itemId and a parcelled invoice
    // numbered 123: paused gives "123", while not paused gives "" and the second when branch
    // fetches 123.
    invoiceId = if (pausedToPayInvoice) {
      intent?.getStringExtra("itemId") ?: invoiceFromIntent?.invoiceNumber ?: ""
    } else {
      intent?.getStringExtra("itemId") ?: ""
    }

    when {
      // itemId wins over the parcelled invoice. With neither present, the screen closes.
      invoiceId.isNotEmpty() -> fetchInvoiceFromServer(invoiceId)
      invoiceFromIntent != null -> fetchInvoiceFromServer(invoiceFromIntent.invoiceNumber)
      else -> {
        Log.d(TAG, "Invoice data must be provided.")
        finish()
      }
    }

    // Must run before the flag is cleared. Clearing it here also means the onStart that follows
    // this onCreate does not fetch a second time.
    broadcastInvoicePossibleChangeIfNeeded()
    pausedToPayInvoice = false
    bindActions()
  }

  /**
   * When returning from the payment page without recreation, onStart runs before onResume clears
   * the flag. That lets this call refetch the possibly changed invoice.
   */
  override fun onStart() {
    super.onStart()
    broadcastInvoicePossibleChangeIfNeeded()
  }

  private fun broadcastInvoicePossibleChangeIfNeeded() {
    if (pausedToPayInvoice) {
      // Prefers the id from the intent and falls back to the loaded invoice's number.
      val iid = invoiceId.takeIf { it.isNotEmpty() } ?: invoice.invoiceNumber
      Bus.push(SyncEvent.Action.InvoiceStatusMayChangedEvent(iid))
      fetchInvoiceFromServer(iid)
    }
  }

  private fun fetchInvoiceFromServer(invoiceId: String) {
    // The same subject goes to both onReadyToLoadWithRetry and handleErrorAndWaitForRetry. This
    // ties the retry dialog's clicks to this one fetch chain.
    val dialogEventSubject = PublishSubject.create<DialogClickEvent>()

    onReadyToLoadWithRetry(dialogEventSubject)
        .startLoading()
        .flatMap {
          // The network call runs on the io scheduler, and its result comes back on the main
          // thread for the UI.
          apiServices.getInvoice(invoiceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
        }
        .handleErrorAndWaitForRetry(dialogClickEventPublisher = dialogEventSubject)
        .stopLoading()
        .takeUntil(lifecycleEvents.eventDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(InvoiceDetailsActivityFetchInvoiceFromServerConsumerClosure { populateUi(it as Invoice) })
  }

  override fun onResume() {
    super.onResume()

    pausedToPayInvoice = false
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("pausedToPayInvoice", pausedToPayInvoice)
  }

  private fun bindActions() {

    findViewById<ImageView>(R.id.infoIcon)
        .clicks()
        .takeUntil(lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
        .subscribe {
          // Appends a tappable link to the existing content2 text. The LinkMovementMethod below is
          // what lets the ClickableSpan receive taps.
          val dialog = MaterialDialog.Builder(this)
              .customView(R.layout.wrapper_invoice_about, true)
              .show()
          val contentView = dialog.findViewById(R.id.content2) as TextView
          contentView.movementMethod = LinkMovementMethod.getInstance()
          val link = SpannableString(getString(R.string.invoice_about_content2_link_text))
          val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
              openUrl(this@InvoiceDetailsActivity, "https://www.invoice-help.example/faktura")
            }
          }
          val text = contentView.text

          // The span covers the whole link string, from 0 to its length.
          link.setSpan(clickableSpan, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          contentView.setText(SpannableStringBuilder(text).append(link), TextView.BufferType.SPANNABLE)

          // This stream has no takeUntil of its own. It only closes the dialog it belongs to.
          dialog.findViewById(R.id.closeButton).clicks().subscribe {
            dialog.dismiss()
          }
        }

    // The button swaps to the progress bar before the payment request and swaps back when the
    // redirect arrives. The flag is set before openUrl so that returning triggers a refetch.
    findViewById<Button>(R.id.payNow)
        .clicks()
        .doOnNext {
          swapVisibilityWithAnotherView(findViewById<Button>(R.id.payNow), findViewById(R.id.payNowProgressBar))
        }
        .flatMap(InvoiceDetailsActivityBindActionsPayByCardClosure(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
        .subscribe {
          swapVisibilityWithAnotherView(findViewById<Button>(R.id.payNow), findViewById(R.id.payNowProgressBar))
          pausedToPayInvoice = true
          openUrl(this, it.redirectUrl)
        }

    // Same flow as the card payment, but the request goes through the Swish closure.
    findViewById<Button>(R.id.payNowSwish)
        .clicks()
        .doOnNext {
          swapVisibilityWithAnotherView(findViewById<Button>(R.id.payNowSwish), findViewById(R.id.payNowProgressBar))
        }
        .flatMap(InvoiceDetailsActivityBindActionsPayBySwishClosure(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
        .subscribe {
          swapVisibilityWithAnotherView(findViewById<Button>(R.id.payNowSwish), findViewById(R.id.payNowProgressBar))
          pausedToPayInvoice = true
          openUrl(this, it.redirectUrl)
        }

    // Shows the PDF progress bar before the PDF closure runs. This chain's subscribe has no
    // consumer.
    findViewById<Button>(R.id.openPdf)
        .clicks()
        .doOnNext {
          swapVisibilityWithAnotherView(findViewById<Button>(R.id.openPdf), findViewById(R.id.openPdfProgressBar))
        }
        .flatMapSingle(InvoiceDetailsActivityBindActionsOpenPdfClosure(this))
        .takeUntil(lifecycleEvents.ofType(LifecycleEvent.OnDestroy::class.java))
        .subscribe()
  }

  private fun populateUi(invoice: Invoice) {
    this.invoice = invoice

    // Both pay buttons are hidden when the invoice is paid or not payable. Nothing in populateUi
    // shows them again, so a later refetch leaves them hidden.
    if (invoice.isPaidInvoice() || !invoice.canPay()) {
      findViewById<Button>(R.id.payNow).toGone()
      findViewById<Button>(R.id.payNowSwish).toGone()
    }

    title = "${getText(R.string.invoice_id_prefix)} ${invoice.invoiceNumber}"

    // A paid invoice shows its original amount. An unpaid one shows the remaining debt. The amount
    // field below uses the same rule.
    findViewById<TextView>(R.id.invoiceTotal).text = formatPriceDecimal(
        if (invoice.isPaidInvoice()) invoice.amount else invoice.debt
    )

    findViewById<TextView>(R.id.ocrNumber).text = invoice.ocrNumber
    findViewById<TextView>(R.id.bankAccount).text = invoice.bankgiroNumber

    findViewById<TextView>(R.id.amount).text = formatPriceDecimal(
        if (invoice.isPaidInvoice()) invoice.amount else invoice.debt
    )

    findViewById<TextView>(R.id.dueDate).text = Dates.toDefaultMedium(invoice.dueDate)

    findViewById<TextView>(R.id.generatedDate).text = Dates.toDefaultMedium(invoice.invoiceInformationInfo.invoiceDate)

    findViewById<TextView>(R.id.paidStatus).apply {
      text = toLocalisedString(invoice.statusSwedish, invoice.status)
      // A paid status uses the theme's colorType1 on the paid background. An unpaid status uses
      // white on the unpaid background.
      setTextColor(if (invoice.isPaidInvoice()) colorFromAttr(this@InvoiceDetailsActivity, R.attr.colorType1) else Color.WHITE)
      background = if (invoice.isPaidInvoice()) {
        ContextCompat.getDrawable(this@InvoiceDetailsActivity, R.drawable.invoice_paid_status_background)
      } else {
        ContextCompat.getDrawable(this@InvoiceDetailsActivity, R.drawable.invoice_unpaid_status_background)
      }
    }

    // The details container is made visible only once invoice data has been bound.
    findViewById<ScrollView>(R.id.invoiceDetailsContainer).visibility = View.VISIBLE
  }

  /**
   * Builds "<month> 1 - <month> <last day>" from the invoice date. For a date in a 30-day month,
   * the text ends with " 30".
   */
  private fun extractPeriod(invoice: Invoice): CharSequence {
    val formatted = Dates.MMMM.format(invoice.invoiceInformationInfo.invoiceDate)
    val calendar = Calendar.getInstance()
    calendar.time = invoice.invoiceInformationInfo.invoiceDate
    val maxDay = calendar.getActualMaximum(Calendar.DATE)

    return buildString {
      append(formatted)
      append(" 1")
      append(" - ")
      append(formatted)
      append(" ")
      append(maxDay)
    }
  }

  /**
   * Releases whatever the PDF handler holds once the activity is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    invoicePdfHandler.cleanUp()
  }

  /**
   * Supplies the layout that InboxItemBaseActivity uses as this screen's main content.
   */
  override fun mainContentLayoutId() = R.layout.activity_invoice_details
}
