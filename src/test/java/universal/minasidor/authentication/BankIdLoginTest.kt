/*
 * Drives both BankID entry points to the dashboard: the login screen's BankID button and the
 * personal-number screen. Each test first registers the BankID package, taps, and then lets
 * bankIdAppSigns take the app's request and return a successful result. AppHost.next then expects
 * the dashboard. The last test covers the two error toasts: a missing BankID app and a rejected
 * personal number.
 */
package universal.minasidor.authentication

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.authentication.bankid.BankIdLoginActivity
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.widget.MinaSidorInputField
import universal.minasidor.dashboard.DashboardActivity
import java.time.Duration

@RunWith(AppTestRunner::class)
class BankIdLoginTest : AppTest() {

    /** The phone has the BankID app (Robolectric's package manager starts empty). */
    private fun bankIdAppInstalled() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.bankid.bus" })

    /** The BankID app the [screen] opened signs the order and returns to it. */
    private fun bankIdAppSigns(screen: Activity) {
        // Polled because the request is only started after the app's background work finishes.
        var request: Intent? = null
        AppHost.waitUntil { request = shadowOf(screen).nextStartedActivityForResult?.intent; request != null }
        assertEquals("com.bankid.bus", request!!.`package`)
        assertTrue(request!!.dataString!!.startsWith("bankid://autostarttoken="))
        // Reading nextStartedActivity also takes this intent off the queue, so the later
        // AppHost.next sees the start that follows it, the dashboard.
        assertEquals(request, shadowOf(screen).nextStartedActivity)
        // Hands the screen RESULT_OK with no data, as the BankID app would after signing.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
    }

    @Test
    fun zignsecFromLoginScreenLogsIn() {
        bankIdAppInstalled()
        val login = AppHost.start(Intent(app, LoginActivity::class.java))
        login.findViewById<View>(R.id.buttonBankIdLogin).performClick()
        bankIdAppSigns(login)
        assertTrue(AppHost.next(login) is DashboardActivity)
        assertEquals("100234", Reservoir.session.customerId())
    }

    @Test
    fun personalNumberLogsIn() {
        bankIdAppInstalled()
        val screen = AppHost.start(Intent(app, BankIdLoginActivity::class.java))
        screen.findViewById<MinaSidorInputField>(R.id.personalNumberInput).editText.setText("198112189876")
        screen.findViewById<View>(R.id.buttonContinue).performClick()
        bankIdAppSigns(screen)
        assertTrue(AppHost.next(screen) is DashboardActivity)
        assertEquals("100234", Reservoir.session.customerId())
    }

    @Test
    fun missingAppAndInvalidPersonalNumberShowTheirErrors() {
        // The BankID package is not installed yet, so the first tap must end in the not-installed
        // toast.
        val screen = AppHost.start(Intent(app, BankIdLoginActivity::class.java))
        val input = screen.findViewById<MinaSidorInputField>(R.id.personalNumberInput).editText
        val button = screen.findViewById<View>(R.id.buttonContinue)
        input.setText("198112189876")
        button.performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.error_bank_id_app_not_installed), ShadowToast.getTextOfLatestToast())

        bankIdAppInstalled()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // the person taps again a while later
        // Differs from the number used above only in its last digit, and the test expects the
        // wrong-personal-number toast for it.
        input.setText("198112189875")
        button.performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_bank_id_wrong_personal_number) }
        // A rejected number starts no BankID request and caches no token.
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
        assertEquals(null, Reservoir.session.authToken())
    }
}
