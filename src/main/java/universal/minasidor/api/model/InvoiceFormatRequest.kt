package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body payload for save invoice format
 */
data class InvoiceFormatRequest(

    @SerializedName("InvoiceFormatTypeId")
    val id: Int

)
