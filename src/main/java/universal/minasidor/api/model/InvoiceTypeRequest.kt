/*
 * Request body that sends only an invoice type id, under the JSON key InvoiceTypeId.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class InvoiceTypeRequest(
    @SerializedName("InvoiceTypeId")
    val id: Int
)
