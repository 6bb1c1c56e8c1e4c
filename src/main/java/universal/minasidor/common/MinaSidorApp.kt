/*
 * Sets up third-party libraries and app-wide listeners once, when the application process is
 * created. onCreate first publishes the application as instance and then runs each setup step in a
 * fixed order. The Intercom and shield steps both read the cached session from Reservoir, so a
 * user who is already logged in is identified to Intercom at launch. Remote Config settings and
 * defaults are applied last, before any activity can fetch.
 */
package universal.minasidor.common

import androidx.multidex.MultiDexApplication
import com.github.ajalt.reprint.core.Reprint
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import universal.minasidor.R
import universal.minasidor.api.RetrofitClient
import universal.minasidor.authentication.secondlayer.ShieldLifecycleCallback
import universal.minasidor.core.Bus
import universal.minasidor.core.SyncObserver
import universal.minasidor.core.Synchronizer
import universal.minasidor.core.cache.Reservoir

/**
 * All static initialization of libraries is done in this file.
 */
class MinaSidorApp : MultiDexApplication() {

    companion object {

        // The running application, set in onCreate.
        lateinit var instance: MinaSidorApp
            /**
             * Only this class can assign it, and reading it before onCreate has run throws because
             * it is lateinit.
             */
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before the setup calls so that code run during or after them can reach the
        // application through instance.
        instance = this

        setupIntercom()
        setupFonts()
        setupShield()
        setupFingerprintAuth()
        setupSyncObserver()
        setupFirebase()
    }

    private fun setupFirebase() {
        FirebaseRemoteConfigUtil.setupRemoteConfig()
    }

    private fun setupSyncObserver() {
        val syncObserver = SyncObserver(
                Synchronizer(RetrofitClient.apiServices, Reservoir.models),
                Bus)

        // Builds the synchronizer from the API services and the cached models, then starts the
        // observer listening for changes on the bus.
        syncObserver.listenToChanges()
    }

    private fun setupFingerprintAuth() {
        // Initialize the Reprint library to be able to authenticate with fingerprint.
        Reprint.initialize(this)
    }

    private fun setupShield() {
        // Register the shield callback for all activity lifecycle events.
        val lifecycleCallback = ShieldLifecycleCallback(Reservoir.getSession())
        // Receives lifecycle events for every activity created from now on.
        registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    private fun setupIntercom() {
        // Initialize Intercom static context.
        Intercom.initialize(this, "android_sdk-YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
        val intercom: Intercom = Intercom.client()
        // Hides both the launcher and in-app messages, so Intercom shows nothing on its own.
        intercom.setLauncherVisibility(Intercom.GONE)
        intercom.setInAppMessageVisibility(Intercom.GONE)

        val customerId = Reservoir.getSession().customerId()
        // Only a stored, non-blank customer id registers an identified user; otherwise Intercom
        // stays unidentified.
        if (!customerId.isNullOrBlank()) {
            intercom.registerIdentifiedUser(Registration.create().withUserId(customerId))
        }
    }

    private fun setupFonts() {
        // Initialize fonts.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.fonts_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build())
    }
}
