// Stand-in for the Intercom SDK (io.intercom.android.sdk), a remote messenger service not reachable here: keeps the
// registered user, its hash and attributes, the launcher and in-app visibility and the unread-count listeners it is
// given; there is no messenger, so nothing is displayed and the unread count never changes from 0.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {
    enum class Visibility { VISIBLE, GONE }

    var userId: String? = null
        private set
    var hash: String? = null
        private set
    var attributes: UserAttributes? = null
        private set
    var launcher = Visibility.VISIBLE
        private set
    var inAppMessages = Visibility.VISIBLE
        private set
    private val unreadListeners = LinkedHashSet<UnreadConversationCountListener>()

    fun registerIdentifiedUser(registration: Registration) {
        userId = registration.userId
    }

    fun setUserHash(userHash: String) {
        hash = userHash
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes = userAttributes
    }

    fun logout() {
        userId = null
        hash = null
        attributes = null
    }

    fun setLauncherVisibility(visibility: Visibility) {
        launcher = visibility
    }

    fun setInAppMessageVisibility(visibility: Visibility) {
        inAppMessages = visibility
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadListeners.add(listener)
    }

    fun removeUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadListeners.remove(listener)
    }

    // No messenger here: there is no conversation list to display and no pending push to open.
    fun displayConversationsList() {}

    fun handlePushMessage() {}

    companion object {
        @JvmField val VISIBLE = Visibility.VISIBLE
        @JvmField val GONE = Visibility.GONE
        private val client = Intercom()

        /**
         * Does nothing, and client() works without it; Intercom's SDK throws if client() comes
         * before initialize.
         */
        fun initialize(application: Application, apiKey: String, appId: String) {}

        fun client() = client
    }
}
