package permission;

import android.Manifest;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import scheduler.TaskScheduler;

/**
 * Tracks the location permission of the store map: once it is granted, the host shows the last
 * known location (scheduled until the map is ready); a denial is remembered so the user is not
 * prompted again.
 */
public final class LocationPermissionHelper {

    /**
     * Told about permission results; looked up on the map, its parents or its context.
     */
    public interface PermissionListener {
    }

    /**
     * Everything the helper needs from its screen; it is also a ServiceConnection.
     */
    public interface Host extends ServiceConnection {
        TaskScheduler getUpdateScheduler();

        PermissionListener getPermissionHost();

        Bundle getHostArguments();

        android.content.Context getContext();

        void scheduleLastLocation();

        void requestLocationPermission();

        void showPermissionRationale();
    }

    public final Host host;
    /**
     * Set after a refusal. From then on fetchLocation never prompts, and the flag survives in
     * saved state.
     */
    public boolean permissionDenied;
    /**
     * True from asking the user until the result arrives.
     */
    public boolean permissionPending;

    public LocationPermissionHelper(Host host) {
        this.host = host;
    }

    /**
     * A null state keeps both flags false; missing keys also read as false.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            permissionDenied = state.getBoolean("permissionDenied");
            permissionPending = state.getBoolean("permissionPending");
        }
    }

    /**
     * Counts a pending fetch in the host's arguments, so onStart can resume it, and asks for the
     * location.
     */
    public void checkPermission(Object callback) {
        Bundle args = host.getHostArguments();
        // A missing key reads as 0, so the first call stores 1. Each grant lowers it by one.
        args.putInt("shouldFetchLoc", args.getInt("shouldFetchLoc") + 1);
        fetchLocation();
    }

    public void fetchLocation() {
        // Skips while a request is pending or after a denial, so the user is not prompted repeatedly.
        if (!permissionDenied && !permissionPending) {
            // Only fine location is checked; coarse location alone counts as not granted.
            int permission = ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Set before asking, so a second call while the prompt is up does nothing.
                permissionPending = true;
                host.requestLocationPermission();
            } else {
                onPermissionGranted();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results with any other request code, or without exactly one grant result, are ignored.
        if (requestCode == 62 && grantResults.length == 1) {
            // Cleared for either answer; a later call asks again unless the answer was a denial.
            permissionPending = false;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            } else {
                // Stops all further prompts from this helper.
                permissionDenied = true;
                host.showPermissionRationale();
            }
        }
    }

    /**
     * Also reached directly when the permission is already held.
     */
    public void onPermissionGranted() {
        Bundle args = host.getHostArguments();
        // Clamped at 0, so a grant with no pending fetch keeps 0 instead of storing -1.
        args.putInt("shouldFetchLoc", Math.max(args.getInt("shouldFetchLoc") - 1, 0));
        host.scheduleLastLocation();
    }

    public void stop() {
    }
}
