/*
 * Holds one invoice type read from JSON by Gson: a numeric id plus its Swedish and English names.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class InvoiceTypesResponse(
    @SerializedName("InvoiceTypelId") val id: Int,
    @SerializedName("NameSwedish") val swedish: String,
    @SerializedName("NameEnglish") val english: String
)
