package prefs;

import android.content.SharedPreferences;

import drabezo.AppPreferences;

/**
 * App-wide flags kept in the app's preferences (see AppPreferences), provided as a singleton by the
 * application component.
 */
public final class SharedPrefs {

    public static final String KEY_MAINTENANCE = "maintenance";

    private SharedPreferences preferences() {
        AppPreferences appPreferences = AppPreferences.instance;
        // Null until AppPreferences.instance is set; callers must handle that.
        return appPreferences == null ? null : appPreferences.getPreferences();
    }

    /** True while the app is in maintenance; false until the flag has been stored. */
    public boolean isMaintenance() {
        SharedPreferences preferences = preferences();
        // Also false while preferences are unavailable, so early calls never throw.
        return preferences != null && preferences.getBoolean(KEY_MAINTENANCE, false);
    }
}
