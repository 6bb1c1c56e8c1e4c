/*
 * Shows a list of invoices in a RecyclerView, dimming every row not in an optional highlighted
 * subset. Setting `invoices` applies a DiffUtil diff when both the old and new lists exist, and
 * otherwise redraws everything. Setting `highlightedItems` rebinds every row, because each row's
 * enabled or dimmed look and its click action are chosen at bind time by `shouldBeDisabled`.
 * Tapping a normal row opens the invoice details screen for a result. Tapping a dimmed row calls
 * the supplied callback and clears the highlighting.
 */
package universal.minasidor.invoices

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import universal.minasidor.R
import universal.minasidor.api.model.Invoice
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.colorFromAttr
import universal.minasidor.core.helpers.formatPriceDecimal
import universal.minasidor.core.helpers.toLocalisedString

class InvoiceListAdapter(val activity: Activity,
                         private val nonHighlightedItemClicked: () -> Unit) : RecyclerView.Adapter<InvoiceListAdapter.InvoiceItemViewHolder>() {
    /**
     * Alpha is out of 255, so 50 gives dimmed rows about 20% opacity (50/255 ≈ 0.196), for both
     * their text colours and their status backgrounds.
     */
    private val disabledStateAlpha = 50

    private val regularTextColor = colorFromAttr(activity, R.attr.colorType1)
    private val disabledTextColor = ColorUtils.setAlphaComponent(regularTextColor, disabledStateAlpha)

    private val invoicePaidStatusBckg = ContextCompat.getDrawable(activity, R.drawable.invoice_paid_status_background)
    private val invoiceUnpaidStatusBckg = ContextCompat.getDrawable(activity, R.drawable.invoice_unpaid_status_background)
    /**
     * mutate() gives this drawable its own state, so setting its alpha does not also dim the
     * normal paid background loaded from the same resource above.
     */
    private val invoicePaidStatusBckgDisabled = ContextCompat.getDrawable(activity, R.drawable.invoice_paid_status_background)!!.mutate().also {
        it.alpha = disabledStateAlpha
    }
    private val invoiceUnpaidStatusBckgDisabled = ContextCompat.getDrawable(activity, R.drawable.invoice_unpaid_status_background)!!.mutate().also {
        it.alpha = disabledStateAlpha
    }
    private val invoiceUnpaidTextColor = Color.WHITE
    private val invoiceUnpaidTextColorDisabled = ColorUtils.setAlphaComponent(Color.WHITE, disabledStateAlpha)
    private val invoicePaidTextColor = regularTextColor

    /**
     * A diff is computed only when both the old and new lists are non-null, and a null on either
     * side forces a full refresh. The field is assigned before dispatching, because the dispatched
     * updates make the RecyclerView read getItemCount and bind against the new list.
     */
    var invoices: List<Invoice>? = null
        set(value) {
            val diffResult = if (field != null && value != null) {
                DiffUtil.calculateDiff(InvoiceDiffCallback(field!!, value))
            } else {
                null
            }

            field = value

            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(this)
            } else {
                notifyDataSetChanged()
            }
        }

    /**
     * Any change rebinds every row, since each row's disabled state depends on this list. Null
     * means no row is disabled.
     */
    var highlightedItems: List<Invoice>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceItemViewHolder {
        return InvoiceItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice, parent, false))
    }

    override fun getItemCount(): Int {
        return invoices?.size ?: 0
    }

    override fun onBindViewHolder(holder: InvoiceItemViewHolder, position: Int) {
        invoices?.let { invoices ->
            invoices[position]?.let { invoice ->
                holder.invoiceAmount.text = (if (invoice.isPaidInvoice()) invoice.amount else invoice.debt).formatPriceDecimal()
                // The month-year text is shortened by toDisplayableDate to its first three
                // characters and its last four.
                holder.invoiceDate.text = Dates.MMMM_YYYY.format(invoice.invoiceInformationInfo?.invoiceDate).toDisplayableDate()
                holder.invoiceId.text = invoice.invoiceNumber
                holder.invoicePaidStatus.text = toLocalisedString(invoice.statusSwedish, invoice.status)


                // Holders are recycled, so every colour, background and listener set in one branch
                // is set again in the other.
                if (shouldBeDisabled(invoice)) {
                    holder.invoiceAmount.setTextColor(disabledTextColor)
                    holder.invoiceDate.setTextColor(disabledTextColor)
                    holder.invoiceId.setTextColor(disabledTextColor)
                    holder.invoiceIdPrefix.setTextColor(disabledTextColor)
                    holder.invoicePaidStatus.setTextColor(if (invoice.isPaidInvoice()) disabledTextColor else invoiceUnpaidTextColorDisabled)
                    holder.invoicePaidStatus.background = if (invoice.isPaidInvoice()) invoicePaidStatusBckgDisabled else invoiceUnpaidStatusBckgDisabled

                    holder.itemView.setOnClickListener(null)
                    holder.itemView.isClickable = false
                    // Tapping a dimmed row reports it and clears the highlighting. The setter then
                    // rebinds every row, so all rows go back to their normal look.
                    holder.itemView.setOnClickListener {
                        nonHighlightedItemClicked()
                        highlightedItems = null
                    }
                } else {
                    holder.invoiceAmount.setTextColor(regularTextColor)
                    holder.invoiceDate.setTextColor(regularTextColor)
                    holder.invoiceId.setTextColor(regularTextColor)
                    holder.invoiceIdPrefix.setTextColor(regularTextColor)

                    holder.itemView.isClickable = true
                    holder.invoicePaidStatus.setTextColor(if (invoice.isPaidInvoice()) invoicePaidTextColor else invoiceUnpaidTextColor)
                    holder.invoicePaidStatus.background = if (invoice.isPaidInvoice()) invoicePaidStatusBckg else invoiceUnpaidStatusBckg

                    // Passes the invoice as the "data" extra, and REQUEST_CODE lets the activity
                    // recognise the result when it returns.
                    holder.itemView.setOnClickListener {
                        val intent = Intent(activity, InvoiceDetailsActivity::class.java)
                        intent.putExtra("data", invoice)
                        activity.startActivityForResult(intent, REQUEST_CODE, null)
                    }
                }
            }
        }
    }

    /**
     * Returns false when no highlighting is set. Otherwise it returns true for any invoice not
     * equal to one in the list, so an empty list disables every row.
     */
    private fun shouldBeDisabled(invoice: Invoice): Boolean {
        val highlighted = highlightedItems
        if (highlighted != null) {
            if (!highlighted.contains(invoice)) {
                return true
            }
        }
        return false
    }

    class InvoiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val invoiceId: TextView = view.findViewById(R.id.invoiceId)
        val invoiceAmount: TextView = view.findViewById(R.id.invoiceAmount)
        val invoiceDate: TextView = view.findViewById(R.id.invoiceDate)
        val invoicePaidStatus: TextView = view.findViewById(R.id.invoicePaidStatus)
        val invoiceIdPrefix: TextView = view.findViewById(R.id.invoiceIdPrefix)
    }

    inner class InvoiceDiffCallback(private val oldList: List<Invoice>,
                                    private val newList: List<Invoice>) : DiffUtil.Callback() {
        /**
         * Rows with the same invoice number count as the same item, so it is moved or updated
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].invoiceNumber == newList[newItemPosition].invoiceNumber
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Full equality decides whether a matched row must be rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    companion object {
        const val REQUEST_CODE = 1001

        /**
         * A month name followed by a four-digit year keeps its first three letters, then ", " and
         * the year.
         */
        private fun String.toDisplayableDate(): String {
            return this.take(3) + ", " + this.takeLast(4)
        }
    }

    /**
     * Matches by equality and returns -1 when no invoice matches or the list is null.
     */
    fun getPosition(first: Invoice): Int {
        return invoices?.indexOfFirst {
            it == first
        } ?: -1

    }
}
