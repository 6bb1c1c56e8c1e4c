/*
 * Checks both ways a session ends. One is the dashboard's logout button. The other is a server
 * rejection of the cached token, handled by the app's error handler with a session-expired toast.
 * Each test waits for OnboardingActivity among the started screens and checks that the token was
 * cleared.
 */
package universal.minasidor.authentication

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
import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.exceptions.RetrofitException
import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.dashboard.DashboardActivity

@RunWith(AppTestRunner::class)
class LogoutTest : AppTest() {

    /**
     * Drains the application's queue of started intents and returns their class names. Each call
     * consumes what it returns, so waitUntil keeps polling until onboarding appears.
     */
    private fun startedScreens() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun logoutEndsTheSessionAndShowsOnboarding() {
        loggedIn()
        val token = Reservoir.session.authToken()
        val dashboard = AppHost.launch() as DashboardActivity
        dashboard.findViewById<View>(R.id.logoutButton).performClick()
        AppHost.waitUntil { OnboardingActivity::class.java.name in startedScreens() }
        assertEquals(null, Reservoir.session.authToken())
        // the server no longer knows the old token
        Reservoir.session.cacheAuthToken(token)
        Reservoir.session.cacheCustomerId("100234")
        val error = runCatching { RetrofitClient.apiServices.getDashboard().blockingGet() }.exceptionOrNull()
        assertTrue(error is RetrofitException && error.isUnauthorized())
    }

    @Test
    fun expiredSessionLogsOutThroughTheErrorHandler() {
        loggedIn()
        // A token the server does not know, so the first call after launch gets a 401.
        Reservoir.session.cacheAuthToken("expired")
        AppHost.launch()
        AppHost.waitUntil { OnboardingActivity::class.java.name in startedScreens() }
        assertEquals(app.getString(R.string.exception_logged_out_session_expired), ShadowToast.getTextOfLatestToast())
        assertEquals(null, Reservoir.session.authToken())
    }
}
