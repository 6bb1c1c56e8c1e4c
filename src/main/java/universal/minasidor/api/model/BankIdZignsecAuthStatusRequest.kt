/*
 * Gson request body carrying only the orderRef whose status is asked for.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdZignsecAuthStatusRequest(
    @SerializedName("orderRef")
    val orderRef: String
)
