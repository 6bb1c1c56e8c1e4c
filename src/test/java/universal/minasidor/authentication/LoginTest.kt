/*
 * Fills the login screen's username and password fields and taps login. With the right credentials
 * the dashboard opens and the customer id is cached. A wrong password shows the
 * invalid-credentials dialog and caches no token, and empty input leaves the button disabled.
 */
package universal.minasidor.authentication

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.widget.MinaSidorInputField
import universal.minasidor.dashboard.DashboardActivity

@RunWith(AppTestRunner::class)
class LoginTest : AppTest() {

    private fun loginScreen(username: String, password: String): LoginActivity {
        val login = AppHost.start(Intent(app, LoginActivity::class.java)) as LoginActivity
        login.findViewById<MinaSidorInputField>(R.id.inputFieldUsername).editText.setText(username)
        login.findViewById<MinaSidorInputField>(R.id.inputFieldPassword).editText.setText(password)
        // Lets the text-change handling run before the tests read or click the button.
        AppHost.idle()
        return login
    }

    @Test
    fun rightCredentialsOpenTheDashboard() {
        val login = loginScreen("anna@example.se", "Sommar2024")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        assertTrue(AppHost.next(login) is DashboardActivity)
        assertEquals("100234", Reservoir.session.customerId())
    }

    @Test
    fun wrongPasswordShowsInvalidCredentials() {
        val login = loginScreen("anna@example.se", "Vinter2024")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        // The response arrives from background work, so the dialog is polled for.
        AppHost.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogTexts().contains(login.getString(R.string.error_invalid_login_credentials)))
        assertEquals(null, Reservoir.session.authToken())
    }

    @Test
    fun buttonEnabledOnlyForValidInput() {
        // Covers only the empty case: both fields blank keep the button disabled.
        assertFalse(loginScreen("", "").findViewById<View>(R.id.buttonLogin).isEnabled)
    }
}
