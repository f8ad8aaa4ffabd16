/*
 * Reads and writes string values in the app-private shared preferences file used by the analytics
 * code. Every call goes through AnalyticsManager.getApplication, so it throws until the manager is
 * started, and missing keys read as an empty string.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class Prefs {

	public static String getPref(String key) {
		Context context = AnalyticsManager.getApplication();
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sharedPreferences = context == null ? null : context.getSharedPreferences("APP_PREFS_DI_ANALYTICS", 0);
		if (sharedPreferences == null) {
			return "";
		} else {
			String value = sharedPreferences.getString(key, "");
			return value;
		}
	}

	public static void setPref(final String key, final String value) {
		Context context = AnalyticsManager.getApplication();
		SharedPreferences sharedPreferences = context == null ? null : context.getSharedPreferences("APP_PREFS_DI_ANALYTICS", 0);
		SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
		if (editor != null) {
			editor.putString(key, value);
			// commit writes synchronously on the calling thread, and its boolean result is not
			// checked.
			editor.commit();
		}
	}

	public static String getContactGuid() {
		return getPref("contactGUID");
	}

	public static ArrayList<HashMap<String, String>> getPushReceptionsData() {
		final String testString = Prefs.getPref("pushReceptionsData");
		final Gson gson = new Gson();
		// Gson parses empty text to null, which becomes an empty list.
		ArrayList<HashMap<String, String>> value = (ArrayList<HashMap<String, String>>) gson.fromJson(testString, TypeToken.get(new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType()));
		if (value == null) {
			value = new ArrayList<>();
		}
		return value;
	}
}
