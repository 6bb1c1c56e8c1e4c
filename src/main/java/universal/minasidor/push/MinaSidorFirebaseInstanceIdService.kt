package universal.minasidor.push

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import universal.minasidor.api.RetrofitClient
import universal.minasidor.api.requests.RegisterForPushBody
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.logcat

class MinaSidorFirebaseInstanceIdService : FirebaseMessagingService() {

    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(p0: String) {
        logcat("Refreshed token: $p0")

        intercomPushClient.sendTokenToIntercom(application, p0)

        val oldToken = Reservoir.session.firebaseToken()
        Reservoir.session.cacheFirebaseToken(p0)
        sendRegistrationToServer(p0, oldToken)
    }

    private fun sendRegistrationToServer(newToken: String?, oldToken: String?) {
        Reservoir.session.authToken()?.let {
            RetrofitClient.apiServices
                    .registerForPush(RegisterForPushBody(newToken ?: "", oldToken ?: ""))
                    .subscribeOn(Schedulers.io())
                    .subscribe(Action() { }, Consumer { Log.e(this.javaClass.simpleName, it.toString()) }) }
    }
}
