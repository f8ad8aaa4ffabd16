/*
 * Centres the map once on the last known GPS fix and then turns on the my-location layer. It reads
 * and writes the fragment's shared cameraRestored flag and uses its map.
 * StoreMapBase.scheduleLastLocation queues it on the fragment's update scheduler.
 */
package map;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;


public final class LastLocationRunnable implements Runnable {

    public final StoreMapBase fragment;

    public LastLocationRunnable(StoreMapBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // true when restoreCameraPosition found a saved camera or an earlier run already tried, so
        // the saved view is not overridden.
        if (!fragment.cameraRestored) {
            LocationManager lm = (LocationManager) fragment.getContext().getSystemService("location");
            CameraPosition cameraPosition = null;
            Location location = null;

            try {
                // Without location permission this throws SecurityException, which leaves location
                // null, so the camera does not move.
                location = lm.getLastKnownLocation("gps");
            }
            catch (SecurityException ignored) { }

            if (location != null) {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                // Zoom 15 with tilt 0 and bearing 0, so the map looks straight down with north up.
                cameraPosition = new CameraPosition(latlng, 15, 0, 0);
            }

            if (cameraPosition != null) {
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);

                fragment.map.moveCamera(cu);
            }

            // Set even when no fix was found, so later runs never move the camera.
            fragment.cameraRestored = true;
        }

        try {
            GoogleMap map = fragment.map;
            // Needs location permission; a SecurityException is swallowed and the layer stays off.
            map.setMyLocationEnabled(true);
        }
        catch (SecurityException exception) { }
    }
}
