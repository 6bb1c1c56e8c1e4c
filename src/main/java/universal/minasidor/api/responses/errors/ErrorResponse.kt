package universal.minasidor.api.responses.errors

open class ErrorResponse {
    var message: String? = null
}
