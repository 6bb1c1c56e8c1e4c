/*
 * Reads feature flags and version info from Firebase Remote Config through the library's shared
 * singleton. setupRemoteConfig should run first, as the application does at startup, so the fetch
 * interval and the bundled XML defaults apply. The fetch methods then pull and activate server
 * values, and the getters read whatever values are active when they are called. isUpdateAvailable
 * and getUpdateModel both parse the app_version string as JSON into AppVersionFirebaseConfigModel.
 */
package universal.minasidor.common

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import io.reactivex.Observable
import universal.minasidor.R
import universal.minasidor.common.model.AppVersionFirebaseConfigModel

class FirebaseRemoteConfigUtil {

    companion object {

        // Remote Config keys.
        const val SHOW_RATING_KEY = "show_rating"
        const val SERVER_OFFLINE = "server_offline"
        const val APP_VERSION_ANDROID = "app_version"

        // Minimum fetch interval: one hour.
        const val CACHE_EXP_SECONDS: Long = 3600

        // Version code of this build.
        private const val CURRENT_VERSION_CODE = 137

        fun setupRemoteConfig() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(CACHE_EXP_SECONDS)
                    .setDeveloperModeEnabled(false)
                    .build()

            remoteConfig.setConfigSettings(configSettings)
            // Until a fetch has been activated, every getter returns these bundled defaults.
            remoteConfig.setDefaults(R.xml.remote_config_defaults)
        }

        /**
         * The listener is tied to the activity, so it is removed when that activity stops.
         */
        fun fetchAndActivateRemote(context: Activity) {
            FirebaseRemoteConfig.getInstance()
                    .fetchAndActivate()
                    .addOnCompleteListener(context, OnCompleteListener<Boolean> { task ->
                        if (task.isSuccessful) {
                            val updated = task.result
                        }
                    })
        }

        fun fetchAndActivateRx(context: Activity): Observable<Boolean> {
            return Observable.create({ emitter ->
                FirebaseRemoteConfig.getInstance()
                        .fetchAndActivate()
                        .addOnCompleteListener(context, OnCompleteListener<Boolean> { task ->
                            if (task.isSuccessful) {
                                val updated = task.result
                            }

                            // Emits true and completes once the task finishes, whether or not it
                            // succeeded, so subscribers learn only that the fetch attempt is over.
                            emitter.onNext(true)
                            emitter.onComplete()
                        })
            })
        }

        fun showRating(): Boolean {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            return remoteConfig.getBoolean(SHOW_RATING_KEY)
        }

        fun isServerOnline(): Boolean {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The flag is inverted, so a server_offline value that is false or missing means the
            // server counts as online.
            return !remoteConfig.getBoolean(SERVER_OFFLINE)
        }

        fun getAppVersion(): String {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            return remoteConfig.getString(APP_VERSION_ANDROID)
        }

        fun isUpdateAvailable(): Boolean {
            val jsonString = getAppVersion()
            val model = Gson().fromJson(jsonString, AppVersionFirebaseConfigModel::class.java)
            // For example, with this build at 137, a remote latestVersionCode of 138 returns true,
            // while 137 returns false.
            return CURRENT_VERSION_CODE < model.latestVersionCode
        }

        /**
         * Parses the remote config and returns with a filled model, if successful.
         * @return model
         */
        fun getUpdateModel(): AppVersionFirebaseConfigModel {
            val jsonString = getAppVersion()
            return Gson().fromJson(jsonString, AppVersionFirebaseConfigModel::class.java)
        }
    }
}
