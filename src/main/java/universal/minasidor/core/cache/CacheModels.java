package universal.minasidor.core.cache;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import universal.minasidor.api.model.CustomerContactType;
import universal.minasidor.api.responses.DashboardResponse;

/** API models kept between launches, as JSON in SharedPreferences. Java, so callers may use getters and properties alike. */
public class CacheModels {

    private static final String DASHBOARD_RESPONSE = "dashboardResponse";
    private static final String CONTACT_TYPES = "contactTypes";

    private final SharedPreferences preferences;
    private final Gson gson;

    public CacheModels(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Nullable
    public DashboardResponse getDashboardResponse() {
        return gson.fromJson(preferences.getString(DASHBOARD_RESPONSE, null), DashboardResponse.class);
    }

    public void cacheDashboardResponse(DashboardResponse dashboardResponse) {
        preferences.edit().putString(DASHBOARD_RESPONSE, gson.toJson(dashboardResponse)).apply();
    }

    @Nullable
    public List<CustomerContactType> getContactTypes() {
        return gson.fromJson(preferences.getString(CONTACT_TYPES, null), new TypeToken<List<CustomerContactType>>() {}.getType());
    }

    public void cacheContactTypes(List<CustomerContactType> contactTypes) {
        preferences.edit().putString(CONTACT_TYPES, gson.toJson(contactTypes)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
