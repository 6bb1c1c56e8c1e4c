/*
 * Writes session and settings values through one cache instance, then checks them through new
 * instances. Each new CacheSession or CacheSettings over the same named preferences is a
 * persistence check, not an in-memory one. The second test covers the full-screen promotion rule,
 * which combines a visit counter with a shown timestamp.
 */
package universal.minasidor.core.cache

import android.content.Context.MODE_PRIVATE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import universal.minasidor.AppTest
import universal.minasidor.AppTestRunner
import universal.minasidor.api.RetrofitClient
import universal.minasidor.core.theme.MinaTheme

/** What the caches write is what a new instance over the same preferences (the app after a restart) reads. */
@RunWith(AppTestRunner::class)
class CachesTest : AppTest() {

    private val gson = RetrofitClient.buildGson()
    /**
     * Preferences are looked up by name, so the same name always reaches the same stored data
     * across instances.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, MODE_PRIVATE)

    @Test
    fun sessionAndSettingsAreReadBackAfterARestart() {
        CacheSession(prefs("Session"), gson).apply {
            cacheAuthToken("token-1"); cacheCustomerId("100234"); cacheFirebaseToken("push-1")
            // Two failed attempts are recorded, so the count read back is 2. The reset afterwards
            // must persist as 0.
            cacheShieldEnabled(true); cacheShieldPin("1357"); addShieldFailedAttempt(); addShieldFailedAttempt()
        }
        CacheSettings(prefs("Settings"), gson).cacheUiTheme(MinaTheme.DARK)

        val session = CacheSession(prefs("Session"), gson)
        assertEquals(listOf("token-1", "100234", "push-1", "1357"),
            listOf(session.authToken(), session.customerId(), session.firebaseToken(), session.shieldPin()))
        assertTrue(session.isShieldEnabled)
        assertEquals(2, session.shieldFailedAttemptCount())
        session.resetShieldFailedAttempts()
        assertEquals(0, CacheSession(prefs("Session"), gson).shieldFailedAttemptCount())
        assertEquals(MinaTheme.DARK, CacheSettings(prefs("Settings"), gson).uiTheme())

        // After clear the token reads null, the shield reads disabled and the theme falls back to
        // LIGHT.
        session.clear()
        CacheSettings(prefs("Settings"), gson).clear()
        assertNull(CacheSession(prefs("Session"), gson).authToken())
        assertFalse(CacheSession(prefs("Session"), gson).isShieldEnabled)
        assertEquals(MinaTheme.LIGHT, CacheSettings(prefs("Settings"), gson).uiTheme())
    }

    @Test
    fun fullScreenPromotionIsDueAfterThreeVisitsAndOnceADay() {
        val session = CacheSession(prefs("Session"), gson)
        // A counter of 2 is not enough, and 3 makes the promotion due, as a fresh instance
        // confirms.
        session.updateFullScreenPromotionCounter(2)
        assertFalse(session.shouldShowFullScreenPromotion())
        session.updateFullScreenPromotionCounter(3)
        assertTrue(CacheSession(prefs("Session"), gson).shouldShowFullScreenPromotion())
        // Recording the show time makes it not due, even though the counter is still 3.
        session.updateFullScreenPromotionTimestamp()
        assertFalse(CacheSession(prefs("Session"), gson).shouldShowFullScreenPromotion())
    }
}
