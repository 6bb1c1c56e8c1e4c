/*
 * Builds three caches, each on its own private SharedPreferences file and all sharing one Gson
 * from RetrofitClient; clear() empties all three in turn.
 */
package universal.minasidor.core.cache

import android.content.Context.MODE_PRIVATE

import com.google.gson.Gson

import universal.minasidor.api.RetrofitClient
import universal.minasidor.common.MinaSidorApp

object Reservoir {

    private val gson: Gson by lazy {
        RetrofitClient.buildGson()
    }

    /**
     * The renamed JVM getter keeps it from clashing with the explicit getModels() function, which
     * would have the same signature.
     */
    @get:JvmName("modelsCache")
    val models: CacheModels = CacheModels(MinaSidorApp.instance.getSharedPreferences("Model", MODE_PRIVATE), gson)

    @get:JvmName("sessionCache")
    val session: CacheSession = CacheSession(MinaSidorApp.instance.getSharedPreferences("Session", MODE_PRIVATE), gson)

    val settings: CacheSettings = CacheSettings(MinaSidorApp.instance.getSharedPreferences("Settings", MODE_PRIVATE), gson)

    fun getModels() = models

    fun getSession() = session

    fun clear() {
        models.clear()
        session.clear()
        settings.clear()
    }
}
