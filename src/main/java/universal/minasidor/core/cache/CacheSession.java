package universal.minasidor.core.cache;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/** Session data: credentials, push token, shield PIN and the full-screen promotion state. */
public class CacheSession {

    private static final String AUTH_TOKEN = "authToken";
    private static final String CUSTOMER_ID = "customerId";
    private static final String FIREBASE_TOKEN = "firebaseToken";
    private static final String SHIELD_ENABLED = "shieldEnabled";
    private static final String SHIELD_PIN = "shieldPin";
    private static final String SHIELD_FAILED_ATTEMPTS = "shieldFailedAttempts";
    private static final String PROMOTION_COUNTER = "fullScreenPromotionCounter";
    private static final String PROMOTION_TIMESTAMP = "fullScreenPromotionTimestamp";

    // A full-screen promotion is shown at most once a day, after this many dashboard visits since the last one.
    private static final int PROMOTION_MIN_VISITS = 3;
    private static final long PROMOTION_MIN_INTERVAL_MS = 24 * 60 * 60 * 1000L;

    private final SharedPreferences preferences;

    public CacheSession(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
    }

    @Nullable
    public String authToken() {
        return preferences.getString(AUTH_TOKEN, null);
    }

    public void cacheAuthToken(@Nullable String token) {
        preferences.edit().putString(AUTH_TOKEN, token).apply();
    }

    @Nullable
    public String customerId() {
        return preferences.getString(CUSTOMER_ID, null);
    }

    public void cacheCustomerId(@Nullable String customerId) {
        preferences.edit().putString(CUSTOMER_ID, customerId).apply();
    }

    @Nullable
    public String firebaseToken() {
        return preferences.getString(FIREBASE_TOKEN, null);
    }

    public void cacheFirebaseToken(String token) {
        preferences.edit().putString(FIREBASE_TOKEN, token).apply();
    }

    public boolean isShieldEnabled() {
        return preferences.getBoolean(SHIELD_ENABLED, false);
    }

    public void cacheShieldEnabled(boolean enabled) {
        preferences.edit().putBoolean(SHIELD_ENABLED, enabled).apply();
    }

    @Nullable
    public String shieldPin() {
        return preferences.getString(SHIELD_PIN, null);
    }

    public void cacheShieldPin(@Nullable String pin) {
        preferences.edit().putString(SHIELD_PIN, pin).apply();
    }

    public int shieldFailedAttemptCount() {
        return preferences.getInt(SHIELD_FAILED_ATTEMPTS, 0);
    }

    public void addShieldFailedAttempt() {
        preferences.edit().putInt(SHIELD_FAILED_ATTEMPTS, shieldFailedAttemptCount() + 1).apply();
    }

    public void resetShieldFailedAttempts() {
        preferences.edit().putInt(SHIELD_FAILED_ATTEMPTS, 0).apply();
    }

    public int getFullScreenPromotionCounter() {
        return preferences.getInt(PROMOTION_COUNTER, 0);
    }

    public void updateFullScreenPromotionCounter(int counter) {
        preferences.edit().putInt(PROMOTION_COUNTER, counter).apply();
    }

    public void updateFullScreenPromotionTimestamp() {
        preferences.edit().putLong(PROMOTION_TIMESTAMP, System.currentTimeMillis()).apply();
    }

    public boolean shouldShowFullScreenPromotion() {
        return getFullScreenPromotionCounter() >= PROMOTION_MIN_VISITS
                && System.currentTimeMillis() - preferences.getLong(PROMOTION_TIMESTAMP, 0L) >= PROMOTION_MIN_INTERVAL_MS;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
