package universal.minasidor.api.model

import java.util.Date

/**
 * Inbox item
 */
data class InboxItem(

    val notificationId: Int,

    val referencedEntityId: String,

    val title: String,

    val subTitle: String,

    val inboxMessageTypeId: Int,

    val dateCreated: Date,

    val dateModified: Date,

    val seen: Boolean

)
