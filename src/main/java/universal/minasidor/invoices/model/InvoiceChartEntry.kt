/*
 * Holds one chart point: an amount, its date, and a mapping key that is formatted from that date
 * with Dates.MMMM_YYYY unless given.
 */
package universal.minasidor.invoices.model

import universal.minasidor.core.helpers.Dates
import java.util.Date

data class InvoiceChartEntry(val amount: Float, val date: Date, val mappingDate: String = Dates.MMMM_YYYY.format(date))
