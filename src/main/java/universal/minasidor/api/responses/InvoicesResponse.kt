/*
 * Holds two Invoice lists plus two Boolean flags, and all four fields are non-null.
 */
package universal.minasidor.api.responses

import universal.minasidor.api.model.Invoice

data class InvoicesResponse(
        val canUseRespite: Boolean,
        val canRemoveReminderFee: Boolean,
        val invoiceRecords: List<Invoice>,
        val oldInvoiceRecords: List<Invoice>
)
