/*
 * Started service that connects a Google API client to the fused location provider and relays each
 * location it gets as a local broadcast with action "LocationBroadcast". onCreate builds the
 * client and request and starts connecting. onConnected sends the last known location and then
 * subscribes to updates, each passed through broadcastLocation. Connection failure and suspension
 * go out on the same action with a different "reason" extra, and onDestroy disconnects and clears
 * the client.
 */
package com.allara.maputils.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Value of the "reason" extra on location broadcasts; failures use 1 and suspensions use 2.
     */
    public static final int REASON_LOCATION = 0;
    public GoogleApiClient client;
    public LocationRequest locationRequest;

    @Override
    public final void onConnected(Bundle bundle) {
        try {
            FusedLocationProviderApi locationServices = LocationServices.FusedLocationApi;
            GoogleApiClient client = this.client;
            // getLastLocation can return null, which broadcastLocation drops, so listeners may
            // first hear a location only from the update stream.
            broadcastLocation(locationServices.getLastLocation(client));
            GoogleApiClient client2 = this.client;
            LocationRequest locationRequest = this.locationRequest;
            // Updates are delivered on the looper of the thread running this callback, and each
            // one arrives in onLocationChanged.
            locationServices.requestLocationUpdates(client2, locationRequest, this, Looper.myLooper());
        } catch (SecurityException e) {
            // Location permission missing: no location is sent
        }
    }

    /**
     * Null locations are ignored; otherwise the location travels in the "location" extra with
     * reason 0.
     */
    public final void broadcastLocation(Location location) {
        if (location != null) {
            final Intent intent = new Intent("LocationBroadcast");
            intent.putExtra("reason", 0);
            intent.putExtra("location", location);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        final Intent intent = new Intent("LocationBroadcast");
        intent.putExtra("reason", 2);
        intent.putExtra("cause", i);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (client == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.getApplicationContext());
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            client = builder.build();
            LocationRequest locationRequest = LocationRequest.create();
            long j = 5000;
            locationRequest.setInterval(j);
            long j2 = 2500;
            // An explicit fastest interval of 2500 ms overrides the default of a sixth of the
            // interval.
            locationRequest.setFastestInterval(j2);
            this.locationRequest = locationRequest;
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // connect comes last so that locationRequest is already stored when onConnected reads
            // it.
            client.connect();
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        broadcastLocation(location);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        final Intent intent = new Intent("LocationBroadcast");
        intent.putExtra("reason", 1);
        intent.putExtra("errorCode", connectionResult.getErrorCode());
        // The resolution intent can be null when the error has no resolution, so receivers must
        // check it before use.
        intent.putExtra("resolutionIntent", connectionResult.getResolution());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public final void onDestroy() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
        super.onDestroy();
    }
}
