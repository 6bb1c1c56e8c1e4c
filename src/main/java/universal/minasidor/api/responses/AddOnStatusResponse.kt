/*
 * Holds an add-on status result whose properties match the JSON keys exactly; all of them are
 * nullable, so any may be absent.
 */
package universal.minasidor.api.responses

data class AddOnStatusResponse(
        val AddOnID: Int?,
        val SubscriptionID: Int?,
        val Succeeded: Boolean?,
        val Message: String?)
