/*
 * Checks whether the GPS location provider is on. If it is not, it shows a dialog whose positive
 * button opens the system location settings. The returned flag tells the caller whether GPS can be
 * used right away.
 */
package app.ui;

import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.metro.foodbasics.R;

public final class LocationHelper {
    public static boolean checkGpsEnabled(FragmentActivity activity) {
        LocationManager manager = ContextCompat.getSystemService(activity, LocationManager.class);
        boolean gpsEnabled = false;

        // Any exception from the query, including one from a null manager, leaves the flag false,
        // so the dialog is shown as if GPS were off.
        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        if (!gpsEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(R.string.no_gps_title);
            builder.setMessage(R.string.no_gps_text);
            // Mode 1 falls to DialogClickListener's default branch, which opens the location
            // settings from this activity.
            builder.setPositiveButton(R.string.no_gps_button, new DialogClickListener(activity, 1));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }

        return gpsEnabled;
    }
}
