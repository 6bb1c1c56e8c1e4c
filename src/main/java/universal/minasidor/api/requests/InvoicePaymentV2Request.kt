/*
 * Invoice payment request body whose three nullable strings map to PascalCase keys.
 */
package universal.minasidor.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Under Gson defaults, null fields are omitted.
 */
data class InvoicePaymentV2Request(
    @SerializedName("InvoiceNumber")
    var invoiceNumber: String? = null,

    @SerializedName("PayexPayOnlineView")
    var payexPayOnlineView: String? = null,

    @SerializedName("PaymentMethod")
    var paymentMethod: String? = null
)
