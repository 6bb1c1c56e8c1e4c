/*
 * Checks which screen the launcher entry opens: onboarding when nothing is cached, and the
 * dashboard once a login has cached a session.
 */
package universal.minasidor

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.dashboard.DashboardActivity

@RunWith(AppTestRunner::class)
class LaunchTest : AppTest() {

    @Test
    fun freshInstallOpensOnboarding() {
        assertTrue(AppHost.launch() is OnboardingActivity)
    }

    @Test
    fun cachedSessionOpensDashboard() {
        loggedIn()
        assertTrue(AppHost.launch() is DashboardActivity)
    }
}
