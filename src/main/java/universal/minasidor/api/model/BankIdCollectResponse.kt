/*
 * Gson model of a reply holding a progress status and completion URL.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

data class BankIdCollectResponse(
    @SerializedName("progressStatus")
    val progressStatus: String,
    @SerializedName("completeUrl")
    val completeUrl: String) {

    /**
     * The match ignores case, so "complete" also counts.
     */
    fun isComplete() = progressStatus.equals("COMPLETE", true)
}
