/*
 * Keeps the chosen theme in the settings cache and applies it to activities. applyTheme reads the
 * cached value and sets the matching style, so it must run before the activity inflates its views.
 * updateTheme saves the new value first and then relaunches the dashboard, so the relaunched
 * screens read the new theme.
 */
package universal.minasidor.core.theme

import android.app.Activity
import android.content.Intent

import universal.minasidor.R
import universal.minasidor.common.MinaSidorApp
import universal.minasidor.core.cache.CacheSettings
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.dashboard.DashboardActivity

class ThemeHandler(private val cache: CacheSettings = Reservoir.settings) {
    fun applyTheme(activity: Activity) {
        // The when covers every enum value, so adding a MinaTheme constant requires a matching
        // style here.
        val theme = when (cache.uiTheme()) {
            MinaTheme.LIGHT -> R.style.LightTheme
            MinaTheme.DARK -> R.style.DarkTheme
        }

        activity.setTheme(theme)
    }

    fun updateTheme(theme: MinaTheme) {
        cache.cacheUiTheme(theme)
        restartApp()
    }

    fun getCurrentTheme() = cache.uiTheme()

    // Relaunches the dashboard in a fresh task so the new theme is applied everywhere
    private fun restartApp() {
        // If the app instance is null, no relaunch happens, but the new theme is already cached.
        MinaSidorApp.instance?.let {
            it.startActivity(
                Intent(it, DashboardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
        }
    }
}
