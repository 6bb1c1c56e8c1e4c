package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

/**
 * Invoice format meta
 */
data class InvoiceFormatsResponse(

    @SerializedName("InvoiceMediaId")
    val id: Int,

    @SerializedName("DescriptionSwedish")
    val swedish: String,

    @SerializedName("DescriptioEnglish")
    val english: String

)
