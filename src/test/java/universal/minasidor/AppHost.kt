package universal.minasidor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.api.RetrofitClient
import universal.minasidor.authentication.common.LoginPerformer
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.common.DispatcherActivity

/** What the host (a device's launcher and window manager) does for the app: start, follow, show. */
object AppHost {

    /**
     * Holds controllers in start order. closeAll tears them down newest first.
     */
    private val running = mutableListOf<ActivityController<out Activity>>()

    /**
     * Returns the screen DispatcherActivity starts next, not the dispatcher itself.
     */
    fun launch(): Activity = next(start(Intent(RuntimeEnvironment.getApplication(), DispatcherActivity::class.java).setAction(Intent.ACTION_MAIN)))

    /** Starts the activity that [from] asked for, as the system would. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        // Polls while idling the main looper, because the next screen may be started only after
        // background work ends. Each intent is taken off the queue once.
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return start(intent!!)
    }

    fun start(intent: Intent): Activity {
        // The intent must name an explicit component. An implicit one fails here with a null
        // component.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Registered before setup, so a screen whose onCreate throws is still torn down by
        // closeAll. The idle runs posts made during setup.
        return Robolectric.buildActivity(type, intent).also { running += it }.setup().get().also { idle() }
    }

    /** The controller [activity] runs under: its lifecycle, as when a person leaves the app and comes back. */
    fun controllerOf(activity: Activity) = running.first { it.get() === activity }

    /** Ends the screens a test left open, as the system does when the app's task goes, so their work stops with them. */
    fun closeAll() {
        // Each teardown is guarded, so a screen that is already finishing or that throws does not
        // stop the rest.
        running.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        running.clear()
        idle()
    }

    /**
     * Runs everything the main looper has due now.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's background work and main-thread posts run until [done] holds. */
    fun waitUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
        // With the default 30000 ms, a hang fails the test after 30 s instead of blocking the run.
        // The 20 ms sleep gives background threads time to progress.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The texts a person sees on the screen. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        // A hidden view hides all its children's texts.
        !view.isShown -> emptyList()
        // Blank texts are dropped, so empty labels do not count as content.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Each test starts as a fresh install: the app's caches live in singletons that outlast one test's Application. */
abstract class AppTest {

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        // Without this, a session cached by one test would carry over into the next.
        Reservoir.clear()
        // The system installs the manifest's providers before the app runs; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "universal.minasidor.firebaseinitprovider")
    }

    @After
    fun closeScreens() = AppHost.closeAll()

    /** Logs in through the app's own LoginPerformer, as the login screen does. */
    fun loggedIn(username: String = "anna@example.se", password: String = "Sommar2024") {
        // Blocks until the login call ends, so the session is cached before any screen launches. A
        // refused login throws here.
        LoginPerformer(RetrofitClient.apiServices).loginWithUsername(username, password, true).blockingAwait()
    }

    /** The dialog the app shows last, as its texts. */
    fun dialogTexts(): String {
        // Throws if no dialog has been shown yet, so callers wait for one first.
        val dialog = ShadowDialog.getLatestDialog()!!
        return AppHost.texts(dialog.window!!.decorView).joinToString(" | ")
    }
}
