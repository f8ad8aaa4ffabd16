package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the store map (the saved camera position). The single instance keeps the
 * application context its callers set.
 */
public final class MapPreferences {
    /**
     * Callers must set context before getPreferences, or it throws NullPointerException.
     */
    public static MapPreferences instance;

    public Context context;

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("map_preferences", Context.MODE_PRIVATE);
    }
}
