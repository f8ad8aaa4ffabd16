/*
 * Wraps Firebase Analytics for the app. getAnalytics creates one analytics instance on first use
 * and shares it with every caller. Screen titles come from string resources named SCREEN_ plus a
 * screen name, and logScreenView reports a screen only when such a resource exists. logAction
 * sends an event named by a resource id, with one string parameter. logActivityEvent unwraps Hilt
 * fragment context wrappers until it reaches an Activity, then passes the event to logEvent, which
 * writes it to the debug log.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class AnalyticsHelper {

    /**
     * Shared by all callers and assigned by getAnalytics on first use, under the class lock, so
     * the context passed first decides which instance is created.
     */
    public static FirebaseAnalytics analytics;

    public static synchronized FirebaseAnalytics getAnalytics(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    public static String getScreenString(Context context, String screenName, String... args) {
        // The resource is looked up by name in the app's package. For example, screenName "Home"
        // searches for the string SCREEN_Home, and 0 means there is no such resource.
        int id = context.getResources().getIdentifier("SCREEN_" + screenName, "string", context.getPackageName());

        if (id == 0) {
            return null;
        } else {
            // Format arguments are applied only when some are passed; otherwise the unformatted
            // string is returned.
            if (args.length != 0) {
                return context.getString(id, args);
            }
            return context.getString(id);
        }
    }

    public static void logEvent(Activity activity, String category, String action, String label) {
        activity.getApplication();

        Log.d(AnalyticsHelper.class.getSimpleName(), "send event with category: " + category + ", action: " + action + ", label: " + label);
    }

    public static void logAction(Context context, String string, int resource) {
        Bundle bundle = new Bundle();
        // The parameter key also comes from a string resource, so both the key and the event name
        // can change without touching code.
        bundle.putString(context.getString(R.string.PARAM_action), string);
        FirebaseAnalytics analytics = getAnalytics(context);
        String eventName = context.getString(resource);
        analytics.logEvent(eventName, bundle);
    }

    public static void logActivityEvent(Context context, String category, String action, String label) {
        // An Activity is logged directly. A Hilt fragment wrapper is unwrapped and the method
        // recurses on its base context, peeling nested wrappers one at a time. Any other context
        // logs nothing.
        if (context instanceof Activity) {
            AnalyticsHelper.logEvent((Activity) context, category, action, label);
        }
        if (context instanceof ViewComponentManager.FragmentContextWrapper) {
            AnalyticsHelper.logActivityEvent(((ViewComponentManager.FragmentContextWrapper) context).getBaseContext(), category, action, label);
        }
    }

    public static void logScreenView(Fragment fragment, String screenName, String... args) {
        String title = AnalyticsHelper.getScreenString(fragment.getContext(), screenName, args);

        // A null title means no SCREEN_ resource exists for this screen, so nothing is reported
        // and the fragment's activity is not touched.
        if (title != null) {
            FragmentActivity activity = fragment.getActivity();
            String fragmentName = fragment.getClass().getSimpleName();
            FirebaseAnalytics analytics = getAnalytics(activity);
            analytics.setCurrentScreen(activity, title, fragmentName);
        }

    }

}
