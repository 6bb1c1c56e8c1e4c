/*
 * Tracks how many activities are started so the app can tell when it moves to the background. When
 * the last activity stops for a reason other than a configuration change, the shield bus gets an
 * `AppLockEvent` if the shield is enabled. The next activity start then sends `FromBackgound` to
 * the dashboard bus.
 */
package universal.minasidor.authentication.secondlayer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack
import universal.minasidor.core.cache.CacheSession
import universal.minasidor.core.models.AppLifecycleEvent
import universal.minasidor.dashboard.DashboardActivity
import universal.minasidor.authentication.secondlayer.model.ShieldEvent

class ShieldLifecycleCallback(private val cacheSession: CacheSession) : Application.ActivityLifecycleCallbacks {
    private var fromBackground = false
    /**
     * Pop removes the top entry whichever activity stopped. Only the stack's size decides when the
     * app has gone to the background.
     */
    private val activityHashes = Stack<String>()

    override fun onActivityStarted(activity: Activity) {
        activityHashes.push(activity.toString())

        // The flag is cleared right after sending, so `FromBackgound` goes out once per return to
        // the foreground.
        if (fromBackground) {
            DashboardActivity.bus.onNext(AppLifecycleEvent.FromBackgound)
            fromBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activityHashes.pop()

        if (activityHashes.empty()) {
            // Rotation and similar changes stop and restart the activity. This check keeps them
            // from counting as going to the background.
            if (!activity.isChangingConfigurations) {
                fromBackground = true

                if (cacheSession.isShieldEnabled()) {
                    // The lock event is sent only when the shield is enabled, but the background
                    // flag is set either way.
                    Shield.bus.onNext(ShieldEvent.AppLockEvent)
                }
            }
        }
    }

    // Noops
    override fun onActivityPaused(activity: Activity) { /* noop */ }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { /* noop */ }
    override fun onActivityResumed(activity: Activity) { /* noop */ }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) { /* noop */ }
    override fun onActivityDestroyed(activity: Activity) { /* noop */ }
}
