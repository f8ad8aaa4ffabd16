package com.allara.maputils.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import c8.a_2;
import c8.b_2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import k7.i0_2;

import l7.m_2;

import y7.c0_2;
import y7.z_2;

/**
 * Sends location fixes and connection problems as local "LocationBroadcast" intents, with "reason"
 * 0 for a location, 1 for a connection failure and 2 for a suspension.
 */
public class LocationService extends Service implements a_2, GoogleApiClient.c_3, GoogleApiClient.b_2 {
    public static final int REASON_LOCATION = 0;
    public i0_2 client;
    public LocationRequest locationRequest;

    @Override
    public final void Q0(Bundle bundle) {
        try {
            c0_2 locationServices = b_2.b;
            i0_2 client = this.client;
            broadcastLocation(locationServices.a(client));
            i0_2 client2 = this.client;
            LocationRequest locationRequest = this.locationRequest;
            // Updates are delivered on this thread's Looper, so the caller must have one.
            m_2.j(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            z_2 locationCallback = new z_2(client2, locationRequest, this);
            client2.f(locationCallback);
        } catch (SecurityException e) {
            // Location permission missing: no location is sent
        }
    }

    public final void broadcastLocation(Location location) {
        if (location != null) {
            final Intent intent = new Intent("LocationBroadcast");
            intent.putExtra("reason", 0);
            intent.putExtra("location", location);
            j1.a_2.a(getApplicationContext()).c(intent);
        }
    }

    @Override
    public final void k(int i) {
        final Intent intent = new Intent("LocationBroadcast");
        intent.putExtra("reason", 2);
        intent.putExtra("cause", i);
        j1.a_2.a(getApplicationContext()).c(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The client is built only once per service instance; onDestroy clears it.
        if (client == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.getApplicationContext());
            builder.l.add(this);
            builder.m.add(this);
            builder.a(b_2.a);
            client = builder.b();
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.x = true;
            long j = 5000;
            LocationRequest.d(j);
            locationRequest.q = j;
            if (!locationRequest.s) {
                // The fastest interval defaults to a sixth of the interval, e.g. 5000 / 6 ≈ 833
                // ms, unless one was set.
                locationRequest.r = (long) (j / 6.0);
            }
            long j2 = 2500;
            LocationRequest.d(j2);
            // An explicit fastest interval of 2500 ms then overrides that default.
            locationRequest.s = true;
            locationRequest.r = j2;
            this.locationRequest = locationRequest;
            locationRequest.p = 100;
            client.a();
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        broadcastLocation(location);
    }

    @Override
    public final void p(i7.b_2 connectionResult) {
        final Intent intent = new Intent("LocationBroadcast");
        intent.putExtra("reason", 1);
        intent.putExtra("errorCode", connectionResult.q);
        intent.putExtra("resolutionIntent", connectionResult.r);
        j1.a_2.a(getApplicationContext()).c(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        // Disconnects and drops the client so a later onCreate builds a new one.
        if (client != null) {
            client.d();
            client = null;
        }
        super.onDestroy();
    }
}
