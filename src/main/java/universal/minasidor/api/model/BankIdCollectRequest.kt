/*
 * Gson request body carrying a single orderRef field.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdCollectRequest(
    @SerializedName("orderRef")
    val orderRef: String
)
