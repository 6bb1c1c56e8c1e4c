/*
 * Adds failedLoginCode, whose known values are the two constants, and blockDateMinutes to
 * ErrorResponse.
 */
package universal.minasidor.api.responses.errors

class LoginErrorResponse : ErrorResponse() {

    var failedLoginCode: Int? = null
    var blockDateMinutes: Int? = null

    companion object {
        const val INVALID_CREDENTIALS = 1
        const val BLOCKED_ACCOUNT = 2
    }
}
