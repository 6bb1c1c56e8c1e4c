// Stand-in for Intercom's UnreadConversationCountListener (io.intercom.android.sdk), a remote service not reachable here.
package io.intercom.android.sdk

interface UnreadConversationCountListener {
    fun onCountUpdate(unreadConversationCount: Int)
}
