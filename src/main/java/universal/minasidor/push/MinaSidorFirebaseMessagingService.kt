/*
 * Turns incoming Firebase pushes into system notifications. Intercom pushes go to the Intercom
 * SDK. Other non-empty payloads are handled only while an auth token is cached: they are read for
 * title, text, type and ids. getIntent then builds the activity intent that the notification opens
 * through a back-stack PendingIntent. The payload's notification id keys both the PendingIntent
 * and the notification, so pushes with equal ids replace each other.
 */
package universal.minasidor.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.push.IntercomPushClient

import universal.minasidor.R
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.logcat
import universal.minasidor.inbox.InboxItemType
import universal.minasidor.inbox.drift.DriftActivity
import universal.minasidor.inbox.info.InfoActivity
import universal.minasidor.inbox.promotion.PromoActivity
import universal.minasidor.inbox.ticket.TicketActivity
import universal.minasidor.invoices.InvoiceDetailsActivity
import universal.minasidor.orders.OrderDetailsActivity

class MinaSidorFirebaseMessagingService : FirebaseMessagingService() {

    private val intercomPushClient = IntercomPushClient()
    var notificationId = 0
    var intentId = 0

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logcat("Remote message data payload: $remoteMessage")

        val data = remoteMessage.data

        // Intercom pushes are handled entirely by its SDK and never become notifications built by
        // this service.
        if (intercomPushClient.isIntercomPush(data ?: emptyMap())) {
            intercomPushClient.handlePush(application, data ?: emptyMap())
        }
        else if (remoteMessage.data.isNullOrEmpty() == false && Reservoir.session.authToken() != null) {
            remoteMessage.data.let { bundle ->
                val title = bundle["NotificationTitle"]
                val description = bundle["NotificationDesc"]
                val type = bundle["NotificationTypeId"]
                val id = bundle["NotificationReferenceId"]
                // A missing or non-numeric value becomes null, which later falls back to 0.
                val notificationId = bundle["NotificationId"]?.toIntOrNull()
                logcat("Remote message title: $title, description: $description, type: $type, id: $id")

                // With FLAG_UPDATE_CURRENT, a later push with the same request code reuses this
                // PendingIntent and replaces its extras. For example, two pushes without
                // NotificationId both use 0 here and in notify, so the second replaces the first.
                val resultPendingIntent = TaskStackBuilder.create(this).addNextIntent(
                        getIntent(type?.toInt(), id, title, description, notificationId)).getPendingIntent(
                        notificationId ?: 0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)


                // setAutoCancel removes the notification once the user taps it.
                val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID).setAutoCancel(true).setSmallIcon(
                        R.drawable.ic_statusbar).setContentTitle(title).setContentText(
                        description).setContentIntent(resultPendingIntent)

                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Since Android 8 a notification without a channel is not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mNotificationManager.createNotificationChannel(
                        NotificationChannel(CHANNEL_ID, getString(R.string.title_inbox), NotificationManager.IMPORTANCE_DEFAULT))

                mNotificationManager.notify(notificationId ?: 0, mBuilder.build())
            }
        }
    }

    /**
     * Maps the numeric inbox type to a target activity and its extras. An unknown or null type
     * falls back to the info screen with a title and subtitle.
     */
    fun getIntent(type: Int?, itemId: String?, title: String?, subtitle: String?, notificationId: Int?): Intent {

        val intent = when (InboxItemType.getById(type)) {
            InboxItemType.TICKET -> Intent(this, TicketActivity::class.java).apply {
                putExtra("itemId", itemId)
                putExtra("ticketTitle", title)
            }

            InboxItemType.INVOICE -> Intent(this, InvoiceDetailsActivity::class.java).apply {
                putExtra("itemId", itemId)
            }

            InboxItemType.ORDER -> Intent(this, OrderDetailsActivity::class.java).apply {
                putExtra("itemId", itemId)
            }

            InboxItemType.PROMOTION -> Intent(this, PromoActivity::class.java).apply {
                // Unlike the other branches, itemId here carries the notification id as a nullable
                // Int rather than the reference id string.
                putExtra("itemId", notificationId)
            }
            InboxItemType.INFO -> Intent(this, InfoActivity::class.java).apply {
                putExtra("title", title)
                putExtra("subtitle", subtitle)
            }
            InboxItemType.DRIFT -> Intent(this, DriftActivity::class.java).apply {
                putExtra("itemId", itemId)
            }

            else -> Intent(this, InfoActivity::class.java).apply {
                putExtra("title", title)
                putExtra("subtitle", subtitle)
            }
        }

        // Added to every intent whichever branch was taken, with itemSeen always false.
        intent.apply {
            putExtra("notificationId", notificationId)
            putExtra("itemSeen", false)
        }
        return intent
    }

    private companion object {
        /**
         * Also used as the channel id on Android 8 and later; changing it creates a new channel
         * and leaves the old one in the system settings.
         */
        const val CHANNEL_ID = "minasidor"
    }
}
