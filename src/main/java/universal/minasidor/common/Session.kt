/*
 * Ends the user's session on this device. Each path invalidates the profile image signature.
 * logout wipes the Reservoir cache, logs out of Intercom and restarts the app at onboarding.
 * logoutWithApiCall signs out on the server first, and logoutOnSessionExpiration adds a toast that
 * tells the user why they were logged out.
 */
package universal.minasidor.common

import android.content.Intent
import io.intercom.android.sdk.Intercom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import universal.minasidor.R
import universal.minasidor.api.ImageClient
import universal.minasidor.api.RetrofitClient
import universal.minasidor.authentication.onboarding.OnboardingActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.utils.logcat

object Session {

    fun logoutOnSessionExpiration() {
        ImageClient.invalidateProfileImageSignature()
        logout()
        toast(MinaSidorApp.instance, MinaSidorApp.instance.getString(R.string.exception_logged_out_session_expired))
    }

    /**
     * Cleans all local and intercom
     * data and starts the OnboardingActivity.
     */
    fun logout() {
        ImageClient.invalidateProfileImageSignature()

        Reservoir.clear()

        val intercom: Intercom = Intercom.client()
        intercom.logout()

        val intent: Intent = Intent(MinaSidorApp.instance, OnboardingActivity::class.java)
        // NEW_TASK is needed when starting from the application context, and CLEAR_TASK drops the
        // existing activities so that Back cannot return to the signed-out user's screens.
        intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
        MinaSidorApp.instance.startActivity(intent, null)
    }

    /**
     * Calls the API to sign the user out before emptying local cache data.
     */
    fun logoutWithApiCall() {
        ImageClient.invalidateProfileImageSignature()
        RetrofitClient.apiServices.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { logout() }
                .subscribe({ logcat("Success API logout.") }, { logcat("API logout failed.") })
    }
}
