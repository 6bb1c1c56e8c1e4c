package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body payload for save invoice email api
 */
data class InvoiceEmailRequest(

    @SerializedName("Email")
    val email: String,

    @SerializedName("ReEmail")
    val confirmEmail: String

)
