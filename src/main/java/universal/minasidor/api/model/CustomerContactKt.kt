/*
 * Finds the contact's type by id in the given list and localises that type's Swedish or default
 * name.
 */
@file:JvmName("CustomerContactKt")

package universal.minasidor.api.model

import universal.minasidor.core.helpers.toLocalisedString

fun CustomerContact.localisedTypeName(contactTypes: List<CustomerContactType>?): String {
    // A null list or no matching id falls back to the contact's own type name, or an empty string.
    val contactType = contactTypes?.find { contactTypeId == it.contactTypeId } ?: return contactTypeName.orEmpty()
    return contactType.nameSwedish.toLocalisedString(contactType.name).orEmpty()
}
