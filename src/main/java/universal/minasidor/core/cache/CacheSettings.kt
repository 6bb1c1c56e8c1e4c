package universal.minasidor.core.cache

import android.content.SharedPreferences

import com.google.gson.Gson

import universal.minasidor.core.theme.MinaTheme

/** User settings of the app (the UI theme). */
class CacheSettings(private val preferences: SharedPreferences, gson: Gson) {

    fun uiTheme(): MinaTheme = MinaTheme.valueOf(preferences.getString(UI_THEME, null) ?: MinaTheme.LIGHT.name)

    fun cacheUiTheme(theme: MinaTheme) = preferences.edit().putString(UI_THEME, theme.name).apply()

    fun clear() = preferences.edit().clear().apply()

    private companion object {
        const val UI_THEME = "uiTheme"
    }
}
