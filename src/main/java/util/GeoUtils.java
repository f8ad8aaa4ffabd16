package util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Geographic helpers for the store locator.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * Distance in metres between two points, along the earth's surface.
     */
    public static double distance(LatLng from, LatLng to) {
        // distanceBetween writes the distance into results[0]. A one-element array leaves out the
        // bearings.
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
