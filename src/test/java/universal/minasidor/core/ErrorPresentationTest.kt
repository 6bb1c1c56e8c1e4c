/*
 * Covers how failures become user-facing messages and what the error handler does with them.
 * toPresentableError maps a throwable to a title and message by kind: bad credentials, a blocked
 * account, an unreachable host, a server error, or anything else. BaseActivity.showError is
 * checked for its must-answer retry dialog, and ErrorHandler.handleSpecialApiExceptions for ending
 * the session when the API rejects the token.
 */
package universal.minasidor.core

import android.content.Intent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.api.ApiServices
import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.DialogNeutralClick
import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.errorhandling.ErrorHandler
import universal.minasidor.core.errorhandling.toPresentableError

@RunWith(AppTestRunner::class)
class ErrorPresentationTest : AppTest() {

    /**
     * The message is turned into a String so it compares equal to the getString results.
     */
    private fun message(error: Throwable) = error.toPresentableError().message.toString()

    @Test
    fun errorsArePresentedByKind() {
        // The login's emitted value is used as the error itself, and the non-null assertion fails
        // the test if a wrong password yields nothing.
        val wrongPassword = LoginPerformer(RetrofitClient.apiServices).loginWithUsername("anna@example.se", "fel", true).blockingGet()!!
        assertEquals(app.getString(R.string.error_invalid_login_credentials), message(wrongPassword))
        assertEquals(app.getString(R.string.error_title), wrongPassword.toPresentableError().title)

        // a blocked account (FailedLoginCode 2) says for how long
        val blockedBody = ResponseBody.create(MediaType.parse("application/json"), """{"FailedLoginCode":2,"BlockDateMinutes":15,"Message":""}""")
        // Wraps a 401 with that body the way the HTTP layer would. The expected text is
        // error_login_blocked formatted with 15, so the minutes come from BlockDateMinutes.
        val blocked = RetrofitException.httpError("", Response.error<String>(401, blockedBody), RetrofitClient.retrofitInstance)
        assertEquals(app.getString(R.string.error_login_blocked, 15), message(blocked))

        // A copy of the real Retrofit setup is pointed at loopback port 1, which is expected to
        // refuse the connection. errors().single() requires exactly one error.
        val unreachable = RetrofitClient.retrofitInstance.newBuilder().baseUrl("http://127.0.0.1:1/a3/").build()
            .create(ApiServices::class.java).getContactTypes().test().await().errors().single()
        assertEquals(app.getString(R.string.error_network), message(unreachable))

        val serverError = RetrofitException.httpError("", Response.error<String>(500, ResponseBody.create(null, "")), RetrofitClient.retrofitInstance)
        // A 500 with an empty body and an unrelated exception both fall back to the general
        // unexpected-error message.
        assertEquals(app.getString(R.string.general_unexpected_error_message), message(serverError))
        assertEquals(app.getString(R.string.general_unexpected_error_message), message(IllegalStateException("x")))
    }

    @Test
    fun retryOnAnErrorThatMustBeAnsweredRetriesOnTheSameScreen() {
        val screen = AppHost.start(Intent(app, LoginActivity::class.java)) as BaseActivity
        val clicks = PublishSubject.create<DialogClickEvent>()
        val seen = clicks.test()
        // The dialog can't be cancelled and has a retry option, so it must be answered, and its
        // button clicks are published to clicks.
        screen.showError(IllegalStateException("x"), isCancelableDialog = false, hasRetryOption = true, dialogClickEventPublisher = clicks)
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The retry button is found by its text among all dialog actions. single fails if no
        // visible button, or more than one, carries it.
        DialogAction.values().map(dialog::getActionButton).single { it.isShown && it.text == app.getString(R.string.general_try_again) }
            .performClick()
        AppHost.idle()
        // Retry arrives as a neutral click and the screen stays open, so the retry runs on the
        // same screen.
        assertEquals(listOf(DialogNeutralClick), seen.values())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRejectedSessionEndsTheSession() {
        loggedIn()
        // Replacing the token with an unknown value makes the dashboard request come back
        // unauthorized.
        Reservoir.session.cacheAuthToken("expired")
        val unauthorized = RetrofitClient.apiServices.getDashboard().test().await().errors().single()

        // An ordinary exception isn't special: the handler returns false and leaves the session
        // untouched.
        assertFalse(ErrorHandler.handleSpecialApiExceptions(IllegalStateException("x")))
        assertEquals("100234", Reservoir.session.customerId())

        // For the unauthorized error the handler returns true, clears the customer id, shows the
        // session-expired toast and starts onboarding.
        assertTrue(ErrorHandler.handleSpecialApiExceptions(unauthorized))
        AppHost.idle()
        assertNull(Reservoir.session.customerId())
        assertEquals(app.getString(R.string.exception_logged_out_session_expired), ShadowToast.getTextOfLatestToast())
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
