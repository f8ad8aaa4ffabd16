package logging;

import android.util.Log;

import app.analytics.AnalyticsManager;

/**
 * Logger of the analytics SDK; it writes only while the SDK's log flag (set by CalsaToManager
 * before the SDK starts) is on.
 */
public final class AnalyticsLogger {
	private static final String TAG = "AnalyticsLogger";

	private AnalyticsLogger() {
	}

	/**
	 * Looks up the SDK's isInitialized flag on every call; messages sent before it is set are
	 * dropped.
	 */
	private static boolean enabled() {
		return AnalyticsManager.getInstance().isInitialized;
	}

	public static void info(String message) {
		// String.valueOf turns a null message into "null", because Log would throw on null.
		if (enabled()) Log.i(TAG, String.valueOf(message));
	}

	public static void debug(String message) {
		if (enabled()) Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message) {
		if (enabled()) Log.v(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		if (enabled()) Log.e(TAG, String.valueOf(message));
	}
}
