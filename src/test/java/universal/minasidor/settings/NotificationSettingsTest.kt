/*
 * Turns the notifications of the "Fakturor" entry off and on again, checking each time that the
 * status line follows. The status line is matched as the status label, one space, then the state
 * word. After reactivation the deactivate button must be back.
 */
package universal.minasidor.settings

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppHost
import universal.minasidor.AppTestRunner
import universal.minasidor.R

@RunWith(AppTestRunner::class)
class NotificationSettingsTest : SettingsAppTest() {

    @Test
    fun unsubscribeAndSubscribeShownAfterSync() {
        val settings = settings()
        val list = open(settings, settings.getString(R.string.title_notification_settings))
        val info = open(list, "Fakturor")
        val inactive = "${info.getString(R.string.status)} ${info.getString(R.string.status_inactive)}"
        val active = "${info.getString(R.string.status)} ${info.getString(R.string.status_active)}"
        assertTrue(AppHost.texts(info).contains(active))
        click(info.window.decorView, info.getString(R.string.deactivate))
        AppHost.waitUntil { AppHost.texts(info).contains(inactive) }
        click(info.window.decorView, info.getString(R.string.activate))
        AppHost.waitUntil { AppHost.texts(info).contains(active) }
        assertTrue(AppHost.texts(info).contains(info.getString(R.string.deactivate)))
    }
}
