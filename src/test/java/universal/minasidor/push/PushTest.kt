/*
 * Feeds data messages straight into the messaging service's onMessageReceived. Checks the
 * notifications posted, the screen a content intent opens, and which pushes post nothing. The last
 * test checks token refresh by reading, through reflection, the tokens the server holds for
 * customer 100234.
 */
package universal.minasidor.push

import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import universal.minasidor.AppHost
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.R
import universal.minasidor.inbox.ticket.TicketActivity

@RunWith(AppTestRunner::class)
class PushTest : AppTest() {

    /**
     * Getters, so each read queries the notification manager and shadow afresh.
     */
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(notificationManager).allNotifications

    /**
     * setupService creates the service before each message. The message carries only a sender and
     * data keys.
     */
    private fun push(data: Map<String, String>) =
        Robolectric.setupService(MinaSidorFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("minasidor@fcm.googleapis.com").setData(data).build())

    /**
     * Type 6 with reference 2001, the ticket whose agent answer the notification's screen must
     * show.
     */
    private val ticketPush = mapOf("NotificationTitle" to "Fråga om faktura", "NotificationDesc" to "Kundservice har svarat.",
        "NotificationTypeId" to "6", "NotificationReferenceId" to "2001", "NotificationId" to "34")

    /** The push tokens the API stand-in holds for a customer (it runs outside the app's sandbox). */
    private fun serverPushTokens(customerId: String): List<*> {
        // The test runs inside a sandbox class loader. Its parent loads the runner class outside
        // it, so the server reached through the companion's getServer is the one the runner holds.
        val runner = javaClass.classLoader!!.parent.loadClass("universal.minasidor.AppTestRunner")
        val companion = runner.getDeclaredField("Companion").get(null)
        val server = companion.javaClass.getMethod("getServer").invoke(companion)
        return server.javaClass.getMethod("pushTokens", String::class.java).invoke(server, customerId) as List<*>
    }

    @Test
    fun ticketPushNotificationOpensTheTicket() {
        loggedIn()
        push(ticketPush)
        // single() fails unless exactly one notification was posted.
        val notification = notifications.single()
        assertNotNull(notificationManager.getNotificationChannel(notification.channelId)) // Android shows none without one
        assertEquals("Fråga om faktura", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The content intent's saved intents; the last one is the screen to launch.
        val screen = AppHost.start(shadowOf(notification.contentIntent).savedIntents.last())
        assertTrue(screen is TicketActivity)
        AppHost.waitUntil { AppHost.texts(screen).any { it.contains("engångsavgift för routern") } }
    }

    @Test
    fun aSecondPushOfTheSameTypeOpensItsOwnItem() {
        loggedIn()
        push(mapOf("NotificationTitle" to "Planerat underhåll", "NotificationDesc" to "Natten till tisdag.", "NotificationTypeId" to "9"))
        push(mapOf("NotificationTitle" to "Nya kanaler", "NotificationDesc" to "Nu ingår fler kanaler.", "NotificationTypeId" to "9"))
        // Both pushes have type 9 and no reference id. Opening the later notification must show
        // its own title and text, not the first push's.
        val screen = AppHost.start(shadowOf(notifications.last().contentIntent).savedIntents.last())
        assertEquals(listOf("Nya kanaler", "Nu ingår fler kanaler."),
            listOf(R.id.customTitle, R.id.customSubtitle).map { screen.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun pushesWithoutSessionOrFromIntercomShowNothing() {
        // Pushed before any login, so no session exists and nothing may be posted.
        push(ticketPush)
        loggedIn()
        // A push marked with that receiver is dropped even with a session. The empty check covers
        // both pushes.
        push(mapOf("receiver" to "intercom_sdk", "message" to "Hej"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenReplacesTheOldOneAtTheApi() {
        loggedIn()
        val service = Robolectric.setupService(MinaSidorFirebaseInstanceIdService::class.java)
        service.onNewToken("token-1")
        // The server holds only the newest token: token-2 replaces token-1 instead of joining it.
        AppHost.waitUntil { serverPushTokens("100234") == listOf("token-1") }
        service.onNewToken("token-2")
        AppHost.waitUntil { serverPushTokens("100234") == listOf("token-2") }
    }
}
