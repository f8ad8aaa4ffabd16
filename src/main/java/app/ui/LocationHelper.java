package app.ui;

import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.metro.foodbasics.R;

public final class LocationHelper {
    public static boolean checkGpsEnabled(FragmentActivity activity) {
        // If checking the provider throws, GPS counts as disabled and the dialog is still shown.
        LocationManager manager = e0.a_2.d(activity, LocationManager.class);
        boolean gpsEnabled = false;

        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        if (!gpsEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.e(R.string.no_gps_title);
            builder.b(R.string.no_gps_text);
            // Mode 1 makes the positive button open the system location settings.
            builder.d(R.string.no_gps_button, new DialogClickListener(activity, 1));
            builder.c(R.string.cancel, null);
            builder.f();
        }

        return gpsEnabled;
    }
}
