/*
 * Picks the input label resource for a contact type: phone and mobile share the number label,
 * email has its own, and any other key gets the undefined label.
 */
@file:JvmName("CustomerContactTypeKt")

package universal.minasidor.api.model

import universal.minasidor.R

fun CustomerContactType.inputDisplayName(): Int {
    return when (key) {
        CustomerContactType.KEY_MOBILE, CustomerContactType.KEY_PHONE -> R.string.contact_input_number
        CustomerContactType.KEY_EMAIL -> R.string.contact_input_email
        else -> R.string.contact_type_undefined
    }
}
