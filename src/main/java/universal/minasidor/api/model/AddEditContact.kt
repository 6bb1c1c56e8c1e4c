package universal.minasidor.api.model

// contactId == null adds a contact; delete = true removes the contact with contactId
data class AddEditContact(
    val contactId: Int?,
    val contactTypeId: Int? = null,
    val contactValue: String? = null,
    val delete: Boolean = false
)
