/*
 * Handles the positive button of several app dialogs. The mode fixed at construction chooses the
 * action: open the notification opt-in, open the app's store page, or open the system location
 * settings.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import drabezo.AppPreferences;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0 opens the notification opt-in, 2 opens the app's store page for an update, any other
    // mode opens the location settings
    public final int mode;
    /**
     * Used to start the chosen activity. For the default mode it must be an Activity, because it
     * is cast to one before use.
     */
    public final Context context;

    public DialogClickListener(ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                // The shared AppPreferences is created if needed, and its own stored context, not
                // this listener's, is what opens the notification settings.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(context);
                }
                AppPreferences appPreferences = AppPreferences.instance;

                NotificationSettings.open(appPreferences.context);
                break;
            }
            case 2:
                // The market: URI targets the store listing for this exact package name. If no app
                // on the device handles it, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                break;
            default:
                ((Activity) context).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
        }
    }
}
