/*
 * Launches a fresh install into onboarding, pauses and resumes it, then taps Next three times. It
 * checks that the four page titles appear in order, that the last page hides Next and shows Done,
 * and that Done opens the login screen.
 */
package universal.minasidor.authentication

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.authentication.login.LoginActivity
import universal.minasidor.authentication.onboarding.OnboardingActivity
import java.time.Duration

@RunWith(AppTestRunner::class)
class OnboardingTest : AppTest() {

    /** Lets the screen's fades and delays run out, as time passes on a device. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    @Test
    fun stepsThroughThePagesThenOpensLogin() {
        val onboarding = AppHost.launch() as OnboardingActivity
        settle()
        AppHost.controllerOf(onboarding).pause().resume()   // away from the app and back: the pages still turn
        settle()
        val title = onboarding.findViewById<TextView>(R.id.textViewTitle)
        // Read before the first tap, so the list starts with page one's title.
        val titles = mutableListOf(title.text.toString())
        // Three taps take the screen from page one to page four, giving four titles.
        repeat(3) {
            onboarding.findViewById<View>(R.id.buttonNext).performClick()
            settle()
            titles += title.text.toString()
        }
        assertEquals(listOf(R.string.onboarding_inbox_title, R.string.onboarding_chat_title, R.string.onboarding_invoice_title,
            R.string.onboarding_call_support_title).map(onboarding::getString), titles)
        // The last page swaps Next for Done.
        assertEquals(View.GONE, onboarding.findViewById<View>(R.id.buttonNext).visibility)
        val done = onboarding.findViewById<View>(R.id.buttonDone)
        assertEquals(View.VISIBLE, done.visibility)
        done.performClick()
        assertTrue(AppHost.next(onboarding) is LoginActivity)
    }
}
