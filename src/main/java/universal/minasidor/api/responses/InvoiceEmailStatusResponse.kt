/*
 * Holds two nullable Boolean flags, so callers must handle null for either.
 */
package universal.minasidor.api.responses

data class InvoiceEmailStatusResponse(
        val isInvoiceEmailValid: Boolean?,
        val isInvoiceEmailValidationSent: Boolean?
)
