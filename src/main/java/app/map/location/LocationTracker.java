/*
 * Wraps a Google API client for the fused location provider. Once connected, it hands over the
 * last known location and then requests periodic high-accuracy updates. Each fix is stored in
 * lastLocation before it is passed to the single locationListener. CompassController sets itself
 * as that listener and also reads lastLocation when it turns the camera.
 */
package app.map.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.allara.maputils.location.LocationService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public final class LocationTracker implements GoogleApiClient.ConnectionCallbacks, LocationListener {

    public final GoogleApiClient apiClient;
    public final LocationRequest locationRequest;
    /**
     * Most recent fix; it can be null when the provider had none at connection time.
     */
    public Location lastLocation;
    public LocationListener locationListener;

    public LocationTracker(Context context) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        // Registered for connection callbacks before the build, so onConnected runs once the
        // client connects.
        builder.addConnectionCallbacks(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        LocationRequest locationRequest = LocationRequest.create();
        // read only; the intervals below are fixed
        int LOCATION_UPDATE_INTERVAL = LocationService.REASON_LOCATION;

        // Updates are requested about every 5 s, but are accepted as often as every 2.5 s when
        // they arrive sooner.
        final long defaultIntervalMillis = 5000;
        locationRequest.setInterval(defaultIntervalMillis);

        final long fastestIntervalMillis = 2500;
        locationRequest.setFastestInterval(fastestIntervalMillis);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest = locationRequest;
    }

    // called once the client is connected
    @SuppressLint("MissingPermission")
    @Override
    public final void onConnected(Bundle bundle) {
        // Without location permission the SecurityException is swallowed, so no fix is delivered
        // and no updates are requested.
        try {
            FusedLocationProviderApi fusedProvider = LocationServices.FusedLocationApi;
            GoogleApiClient client = apiClient;
            // getLastLocation can return null, and that null is stored and forwarded like any fix.
            onLocationChanged(fusedProvider.getLastLocation(client));
            // Updates arrive on the Looper of the thread running onConnected.
            fusedProvider.requestLocationUpdates(client, locationRequest, this, Looper.myLooper());
        } catch (SecurityException e) { }
    }

    // connection suspended: nothing to do
    @Override
    public final void onConnectionSuspended(int i) { }

    @Override
    public final void onLocationChanged(Location location) {
        // Stored before forwarding, so a listener that reads lastLocation during the callback sees
        // this fix.
        lastLocation = location;
        LocationListener location_listener = locationListener;
        if(location_listener != null) {
            location_listener.onLocationChanged(location);
        }
    }
}
