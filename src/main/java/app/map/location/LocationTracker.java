package app.map.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import checks.Conditions;

import client.ApiClient;

import com.allara.maputils.location.LocationService;
import com.google.android.gms.location.LocationRequest;

import fused.FusedLocationProvider;
import fused.LocationUpdatesRequest;

import locationapi.LocationApis;
import locationapi.LocationUpdateListener;

/**
 * Owns a location client and request. Every location it gets, including the last known one, goes
 * to a single listener.
 */
public final class LocationTracker implements com.google.android.gms.common.api.c_2.b_2, LocationUpdateListener {

    public final ApiClient apiClient;
    public final LocationRequest locationRequest;
    public Location lastLocation;
    public LocationUpdateListener locationListener;

    public LocationTracker(Context context) {
        com.google.android.gms.common.api.c_2.a_2 builder = new com.google.android.gms.common.api.c_2.a_2(context);
        // Registered for connection callbacks before the build, so Q0 runs once the client
        // connects.
        builder.l.add(this);
        builder.a(LocationApis.api);
        apiClient = builder.b();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.x = true;
        // read only; the intervals below are fixed
        int LOCATION_UPDATE_INTERVAL = LocationService.REASON_LOCATION;

        // Main interval is 5000 ms. Until a fastest interval is set explicitly, the fastest is a
        // sixth of it: 5000 / 6 = 833 ms.
        final long defaultIntervalMillis = 5000;
        LocationRequest.d(defaultIntervalMillis);
        locationRequest.q = defaultIntervalMillis;
        if (!locationRequest.s) {
            locationRequest.r = (long) (defaultIntervalMillis / 6.0);
        }

        // The fastest interval is then fixed at 2500 ms, replacing the 833 ms default.
        final long fastestIntervalMillis = 2500;
        LocationRequest.d(fastestIntervalMillis);
        locationRequest.s = true;
        locationRequest.r = fastestIntervalMillis;
        locationRequest.p = 100;
        this.locationRequest = locationRequest;
    }

    // called once the client is connected
    @SuppressLint("MissingPermission")
    @Override
    public final void Q0(Bundle bundle) {
        // Without location permission the SecurityException is caught and no updates are
        // requested.
        try {
            FusedLocationProvider fusedProvider = LocationApis.fusedProvider;
            ApiClient client = apiClient;
            // The last known location, possibly null, is delivered before updates start.
            onLocationChanged(fusedProvider.getLastLocation(client));
            // Updates are delivered on the calling thread's looper, so this must run on a thread
            // that has one.
            Conditions.notNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            client.enqueue(new LocationUpdatesRequest(client, locationRequest, this));
        } catch (SecurityException e) { }
    }

    // connection suspended: nothing to do
    @Override
    public final void k(int i) { }

    @Override
    public final void onLocationChanged(Location location) {
        // Stored even when null and even when no listener is set.
        lastLocation = location;
        LocationUpdateListener location_listener = locationListener;
        if(location_listener != null) {
            location_listener.onLocationChanged(location);
        }
    }
}
