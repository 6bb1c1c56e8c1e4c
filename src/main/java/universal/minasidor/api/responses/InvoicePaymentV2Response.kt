/*
 * Has the same single-string shape as InvoicePaymentResponse, but the field is named redirectUrl.
 */
package universal.minasidor.api.responses

data class InvoicePaymentV2Response(
        val redirectUrl: String
)
