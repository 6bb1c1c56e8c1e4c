/*
 * Callback that passes an integer notification type id to its implementer.
 */
package universal.minasidor.settings.listeners;

public interface NotificationClickListener {
    void onNotificationInfoClicked(int notificationTypeId);
}
