/*
 * Describes one message in a support-ticket conversation. Only the ticket and conversation ids
 * have custom JSON keys, and the other keys match the property names; only message and
 * conversationDate lack Kotlin defaults.
 */
package universal.minasidor.api.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Message(
    @SerializedName("TicketID") val ticketId: Int = 0,
    @SerializedName("TicketConversationID") val TicketConversationId: Int = 0,
    val isHtml: Boolean = false,
    val status: String = "",
    val canReply: Boolean = false,
    val subject: String = "",
    val message: String,
    val conversationDate: Date,
    val conversationDirection: String = "",
    val addressFrom: String = "",
    val addressTo: String = "",
    val isRead: Boolean = false
)
