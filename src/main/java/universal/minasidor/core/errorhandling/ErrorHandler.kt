package universal.minasidor.core.errorhandling

import io.reactivex.android.schedulers.AndroidSchedulers
import universal.minasidor.R
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.api.responses.errors.LoginErrorResponse
import universal.minasidor.common.MinaSidorApp
import universal.minasidor.common.Session

/** An error as the user sees it in the error dialog. */
class PresentableError(val title: CharSequence, val message: CharSequence, val debugableDescription: String)

object ErrorHandler {

    /** @return true when the error was handled here (an expired session ends it), so no dialog is shown. */
    fun handleSpecialApiExceptions(error: Throwable): Boolean {
        if (error is RetrofitException && error.isUnauthorized()) {
            // the error comes on the call's background thread; the logout shows a toast and a screen
            AndroidSchedulers.mainThread().scheduleDirect { Session.logoutOnSessionExpiration() }
            return true
        }
        return false
    }

    fun unknownProblem() = PresentableError(
        string(R.string.error_title), string(R.string.general_unexpected_error_message), "unknown problem")

    internal fun string(id: Int, vararg args: Any): String = MinaSidorApp.instance.getString(id, *args)
}

fun Throwable.toPresentableError(): PresentableError {
    val message = when {
        this is RetrofitException && isNetworkError -> ErrorHandler.string(R.string.error_network)
        this is RetrofitException -> loginErrorMessage(this)
        else -> null
    } ?: ErrorHandler.string(R.string.general_unexpected_error_message)
    return PresentableError(ErrorHandler.string(R.string.error_title), message, toString())
}

private fun loginErrorMessage(error: RetrofitException): String? {
    val loginError = error.getErrorBodyAs(LoginErrorResponse::class.java)
    return when (loginError?.failedLoginCode) {
        LoginErrorResponse.INVALID_CREDENTIALS -> ErrorHandler.string(R.string.error_invalid_login_credentials)
        LoginErrorResponse.BLOCKED_ACCOUNT -> ErrorHandler.string(R.string.error_login_blocked, loginError?.blockDateMinutes ?: 0)
        else -> null
    }
}
