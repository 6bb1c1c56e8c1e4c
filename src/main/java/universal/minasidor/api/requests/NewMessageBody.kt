/*
 * Holds the fields of a new message request, each sent by Gson under the JSON key given in its
 * SerializedName annotation.
 */
package universal.minasidor.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so callers set only what they need; even
 * attachments is one String.
 */
data class NewMessageBody(
        @SerializedName("CustomerID")
        var customerId: String? = null,
        @SerializedName("TicketID")
        var ticketId: String? = null,
        @SerializedName("Subject")
        var subject: String? = null,
        @SerializedName("Message")
        var message: String? = null,
        @SerializedName("AddressFrom")
        var addressFrom: String? = null,
        @SerializedName("AddressTo")
        var addressTo: String? = null,
        @SerializedName("GroupCode")
        var groupCode: String? = null,
        @SerializedName("Attachments")
        var attachments: String? = null)
