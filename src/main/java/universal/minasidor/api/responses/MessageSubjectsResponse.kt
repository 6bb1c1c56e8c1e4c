/*
 * Keeps message categories in a mutable java.util.ArrayList rather than a read-only List.
 */
package universal.minasidor.api.responses

import java.util.ArrayList

import universal.minasidor.api.model.MessageCategory

data class MessageSubjectsResponse(
        val groups: ArrayList<MessageCategory>
)
