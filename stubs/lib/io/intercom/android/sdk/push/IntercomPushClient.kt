// Stand-in for Intercom's IntercomPushClient (io.intercom.android.sdk.push), a remote service not reachable here:
// recognises Intercom's pushes (receiver "intercom_sdk") so the app does not treat them as its own; with no
// messenger and no Intercom server, the token is not sent and the push is not shown.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {
    fun sendTokenToIntercom(application: Application, token: String) {}

    fun isIntercomPush(message: Map<String, String>) = message["receiver"] == "intercom_sdk"

    fun handlePush(application: Application, message: Map<String, String>) {}
}
