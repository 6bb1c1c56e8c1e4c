/*
 * Gson request body naming a subject; apiKey uses its default when omitted.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdOrderRequest(
    @SerializedName("subject")
    val subject: String,
    @SerializedName("apiKey")
    val apiKey: String = "YOUR_API_KEY"
)
