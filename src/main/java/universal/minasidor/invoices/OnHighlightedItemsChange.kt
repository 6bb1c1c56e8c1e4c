/*
 * Receives the invoices of a selected chart month, or null.
 */
package universal.minasidor.invoices

import universal.minasidor.api.model.Invoice

interface OnHighlightedItemsChange {
    fun onHighlightedChanged(highlightedItems: List<Invoice>?)
}
