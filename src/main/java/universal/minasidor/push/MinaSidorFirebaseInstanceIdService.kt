/*
 * Reacts to a new Firebase messaging token by passing it to Intercom and caching it locally. When
 * a user is logged in, it also reports both the new and the previous token to the backend.
 */
package universal.minasidor.push

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.schedulers.Schedulers

import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.requests.RegisterForPushBody
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.logcat

class MinaSidorFirebaseInstanceIdService : FirebaseMessagingService() {

    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(token: String) {
        logcat("Refreshed token: $token")

        intercomPushClient.sendTokenToIntercom(application, token)

        // Read before the new token is cached, otherwise the previous value would be overwritten
        // and could not be reported.
        val oldToken = Reservoir.session.firebaseToken()
        Reservoir.session.cacheFirebaseToken(token)
        sendRegistrationToServer(token, oldToken)
    }

    private fun sendRegistrationToServer(newToken: String?, oldToken: String?) {
        // Skipped entirely without an auth token; null tokens are sent as empty strings, and
        // failures are only logged.
        Reservoir.session.authToken()?.let {
            RetrofitClient.apiServices
                    .registerForPush(RegisterForPushBody(newToken ?: "", oldToken ?: ""))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { Log.e(this.javaClass.simpleName, it.toString()) }) }
    }
}
