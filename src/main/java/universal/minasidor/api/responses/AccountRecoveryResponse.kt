/*
 * Holds the account recovery result parsed by Gson: the JSON key "CustomerID" fills customerId,
 * and the other properties read keys spelled like their names.
 */
package universal.minasidor.api.responses

import com.google.gson.annotations.SerializedName

data class AccountRecoveryResponse(
        @field:SerializedName("CustomerID")
        val customerId: Int,
        val username: String?,
        val succeeded: Boolean,
        val failed: Boolean,
        val failedNoUsername: Boolean,
        val failedNoData: Boolean,
        val availableUsernames: Array<String>)
