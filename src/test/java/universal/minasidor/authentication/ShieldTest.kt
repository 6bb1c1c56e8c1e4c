/*
 * Exercises the PIN shield that covers the app when it comes back from the background.
 * DashboardActivity and ShieldSetupActivity are driven through explicit ActivityController
 * lifecycle steps rather than a launcher. Setup opens over a paused dashboard and takes the PIN
 * twice. Closing setup restarts the dashboard as the system would. Leaving and returning through
 * pause, stop, restart and resume is what raises the shield. Shield keeps its bus and locked flag
 * in statics, so the After method destroys the dashboard and resets that state before the next
 * test.
 */
package universal.minasidor.authentication

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.andrognito.pinlockview.PinLockView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.authentication.secondlayer.Shield
import universal.minasidor.authentication.secondlayer.model.ShieldEvent
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.dashboard.DashboardActivity
import universal.minasidor.settings.ShieldSetupActivity
import java.time.Duration

@RunWith(AppTestRunner::class)
class ShieldTest : AppTest() {

    /**
     * Advances the main looper by one second so delayed keypad callbacks, animations and posted
     * toasts run before anything is asserted.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    /** Taps the PIN's digits on the keypad inside [container]. */
    private fun typePin(container: View, pin: String) {
        val keypad = container.findViewById<PinLockView>(R.id.shieldPinLockView)
        // Each digit is found by the text shown on a keypad child. first throws if no key shows
        // that digit, so a changed keypad fails loudly.
        pin.forEach { digit ->
            (0 until keypad.childCount).map { keypad.getChildAt(it) as TextView }.first { it.text == digit.toString() }.performClick()
        }
        settle()
    }

    /** Settings → passcode, over the dashboard. */
    private fun openSetup(dashboard: ActivityController<DashboardActivity>): ActivityController<ShieldSetupActivity> {
        // Mirrors the system's order: the dashboard pauses, setup() creates, starts and resumes
        // the new screen, and only then does the dashboard stop.
        dashboard.pause()
        val setup = Robolectric.buildActivity(ShieldSetupActivity::class.java, Intent(app, ShieldSetupActivity::class.java)).setup()
        dashboard.stop()
        return setup
    }

    /** The setup screen finished: the dashboard comes back. */
    private fun closeSetup(setup: ActivityController<ShieldSetupActivity>, dashboard: ActivityController<DashboardActivity>) {
        assertTrue(setup.get().isFinishing)
        // Setup pauses first, then the dashboard restarts and resumes, and last setup stops and is
        // destroyed, which is the order for returning to a screen after a finished one.
        setup.pause(); dashboard.restart().resume(); setup.stop().destroy()
    }

    /** Home button, then back to the app. */
    private fun leaveAndReturn(dashboard: ActivityController<DashboardActivity>) {
        // Stopping the dashboard is the move to the background, and the restart and resume after
        // it are where the shield is expected to show.
        dashboard.pause().stop()
        dashboard.restart().resume()
        settle()
    }

    /**
     * Kept so the After method can tear the dashboard down even when a test fails partway through.
     */
    private var dashboard: ActivityController<DashboardActivity>? = null

    private fun dashboard(): ActivityController<DashboardActivity> {
        loggedIn()
        // The controller is stored in the field before settle runs, so teardown can reach it even
        // if settling throws.
        return Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()
            .also { dashboard = it; settle() }
    }

    @Test
    fun pinLocksTheAppOnReturn() {
        val dashboard = dashboard()
        val setup = openSetup(dashboard)
        // The same PIN is typed twice, as entry and confirmation, and a match is reported by a
        // toast.
        repeat(2) { typePin(setup.get().findViewById(R.id.shieldSetupContainer), "1234") }
        assertEquals(app.getString(R.string.message_shield_pin_setup_success), ShadowToast.getTextOfLatestToast())
        closeSetup(setup, dashboard)

        leaveAndReturn(dashboard)
        val shield = dashboard.get().findViewById<View>(R.id.shieldContainer)
        val info = shield.findViewById<TextView>(R.id.shieldInfoText)
        assertEquals(View.VISIBLE, shield.visibility)
        assertEquals(app.getString(R.string.shield_authenticate_with_pin), info.text)

        // A wrong PIN keeps the shield up and switches the info text to the failure message. The
        // correct PIN then hides the shield.
        typePin(shield, "4321")
        assertEquals(View.VISIBLE, shield.visibility)
        assertEquals(app.getString(R.string.shield_pin_authentication_failure), info.text)

        typePin(shield, "1234")
        assertEquals(View.GONE, shield.visibility)
    }

    @Test
    fun mismatchedSetupPinRefusedAndFifthWrongPinLogsOut() {
        val dashboard = dashboard()
        val setup = openSetup(dashboard)
        val container = setup.get().findViewById<View>(R.id.shieldSetupContainer)
        // Two different PINs fail the confirmation. Setup stays open and the session cache still
        // has the shield disabled.
        typePin(container, "1234")
        typePin(container, "5678")
        assertEquals(app.getString(R.string.shield_setup_pin_does_not_match), container.findViewById<TextView>(R.id.shieldInfoText).text)
        assertFalse(setup.get().isFinishing)
        assertFalse(Reservoir.session.isShieldEnabled())
        // A matching pair typed afterwards completes setup, so a mismatch restarts entry rather
        // than ending it.
        typePin(container, "5678")
        typePin(container, "5678")
        closeSetup(setup, dashboard)

        leaveAndReturn(dashboard)
        val shield = dashboard.get().findViewById<View>(R.id.shieldContainer)
        // Five wrong PINs in a row are expected to log out, which means onboarding gets started
        // and the auth token is cleared.
        repeat(5) { typePin(shield, "0000") }
        // generateSequence stops at the first null, so each poll drains every queued started
        // intent while it looks for onboarding.
        AppHost.waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == OnboardingActivity::class.java.name } }
        assertEquals(null, Reservoir.session.authToken())
    }

    /** The shield's state lives in statics; a fresh install is a fresh process (whose screens are gone). */
    @After
    fun freshProcess() {
        // The safe calls make this a no-op when the test never built a dashboard.
        dashboard?.pause()?.stop()?.destroy()
        // Posts an unlock event to anything still subscribed to the bus, then sets locked back to
        // true for the next test.
        Shield.bus.onNext(ShieldEvent.AppUnlockedEvent)
        Shield.locked = true
    }
}
