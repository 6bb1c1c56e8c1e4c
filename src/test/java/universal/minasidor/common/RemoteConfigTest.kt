/*
 * Checks how Firebase Remote Config values steer the app: an update dialog on launch, the
 * server-offline flag, and a rating dialog on dashboard visits. Values are injected with
 * setDefaultsAsync, so each test sees them without a fetch. Dialog texts are gathered from every
 * dialog still showing, so a title and its button label can be asserted together.
 */
package universal.minasidor.common

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.dashboard.DashboardActivity

@RunWith(AppTestRunner::class)
class RemoteConfigTest : AppTest() {

    /**
     * Only dialogs still showing count. A shown dialog has a window, so the non-null assertion
     * holds here.
     */
    private fun shownDialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { AppHost.texts(it.window!!.decorView) }

    @Test
    fun newerVersionConfiguredShowsDownloadNewAppDialog() {
        // The whole dialog is stored as one JSON string under app_version. Its title, subtitle,
        // text and button label are what the assertions below look for on screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("app_version" to """{"latest_version_code":138,"is_required":false,
            |"title":"Ny version","subtitle":"Version 2.2","text":"Uppdatera för nya funktioner","button_text":"Uppdatera",
            |"button_link":"https://play.google.com/store/apps/details?id=universal.minasidor"}""".trimMargin()))
        AppHost.launch()
        AppHost.waitUntil { shownDialogTexts().contains("Ny version") }
        assertTrue(shownDialogTexts().containsAll(listOf("Version 2.2", "Uppdatera för nya funktioner", "Uppdatera")))
    }

    @Test
    fun sameVersionNoDialogAndServerOfflineFlag() {
        AppHost.launch()
        AppHost.idle()
        assertTrue(shownDialogTexts().isEmpty())
        // With no server_offline value the server counts as online. Setting the default to true
        // flips the result at once, with no fetch or activation step.
        assertTrue(FirebaseRemoteConfigUtil.isServerOnline())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("server_offline" to true))
        assertFalse(FirebaseRemoteConfigUtil.isServerOnline())
    }

    @Test
    fun ratingDialogOnTenthDashboardVisitOnlyWhenEnabled() {
        loggedIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
            Intent(app, DashboardActivity::class.java).setAction(Intent.ACTION_MAIN)).setup()
        // One pause and resume counts as one dashboard visit, and idle runs whatever the resume
        // posted.
        val visit = { dashboard.pause().resume(); AppHost.idle() }
        // each visit's config check runs on a background thread: let the last ones finish before the flag changes
        val settle = { val end = System.currentTimeMillis() + 500; AppHost.waitUntil { System.currentTimeMillis() > end } }
        // Ten visits with the flag unset show no rating dialog, so the visit count alone does not
        // trigger it.
        repeat(10) { visit() }
        settle()
        assertFalse(shownDialogTexts().contains("Betygsätt appen"))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_rating" to true))
        // After the flag is set, nine more visits still show nothing. The dialog comes on the
        // twentieth visit overall, which is the tenth since the flag changed.
        repeat(9) { visit() }
        settle()
        assertFalse(shownDialogTexts().contains("Betygsätt appen"))
        visit()
        AppHost.waitUntil { shownDialogTexts().contains("Betygsätt appen") }
        assertTrue(shownDialogTexts().contains("Vad tycker du om appen?"))
    }
}
