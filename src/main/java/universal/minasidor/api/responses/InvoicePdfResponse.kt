/*
 * Describes a file by name and content, where only mimeType may be null.
 */
package universal.minasidor.api.responses

data class InvoicePdfResponse(
        val mimeType: String?,
        val fileName: String,
        val file: String
)
