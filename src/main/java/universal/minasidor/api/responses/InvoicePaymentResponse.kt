/*
 * Wraps a single non-null string, paymentUrl, in a value-equality data class.
 */
package universal.minasidor.api.responses

data class InvoicePaymentResponse(
        val paymentUrl: String
)
