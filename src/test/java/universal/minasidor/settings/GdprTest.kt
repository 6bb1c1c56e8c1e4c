/*
 * Runs the GDPR screens. Turning off the general consent checkbox must reach the cached dashboard
 * customer and stay off in a newly started screen. A data-erasure request must show its success
 * dialog and leave a message titled for the erasure in the inbox. The inbox is read straight from
 * RetrofitClient.apiServices, so that check looks at the backend rather than the screen.
 */
package universal.minasidor.settings

import android.content.Intent
import android.widget.CheckBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.api.RetrofitClient
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.settings.model.GdprSettingType

@RunWith(AppTestRunner::class)
class GdprTest : SettingsAppTest() {

    @Test
    fun optOutShownAfterSyncAndErasureRequested() {
        val settings = settings()
        val list = open(settings, settings.getString(R.string.title_gdpr_settings))
        val general = open(list, list.getString(R.string.title_gdpr_general))
        val box = find(general.window.decorView) { it is CheckBox } as CheckBox
        assertTrue(box.isChecked)
        box.performClick()
        click(general.window.decorView, general.getString(R.string.save))
        // The opt-out counts as synced once the cached customer reads isOptedIn false. A null
        // anywhere along the chain keeps the wait going.
        AppHost.waitUntil { Reservoir.models.dashboardResponse?.customerDetails?.isOptedIn == false }
        val reloaded = AppHost.start(Intent(app, GdprSettingActivity::class.java)
            .putExtra(GdprSettingActivity.EXTRA_GDPR_SETTING_TYPE, GdprSettingType.GENERAL))
        assertFalse((find(reloaded.window.decorView) { it is CheckBox } as CheckBox).isChecked)

        val erasure = open(list, list.getString(R.string.title_gdpr_data_erasure))
        click(erasure.window.decorView, erasure.getString(R.string.button_request))
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains(erasure.getString(R.string.gdpr_success_message)))
        // blockingFirst waits on this thread for the first result of the inbox call.
        assertTrue(RetrofitClient.apiServices.getInbox(0).blockingFirst().any { it.title == "Radering av data" })
    }
}
