/*
 * Runs the location flow for a host fragment: it asks for fine-location permission if needed,
 * binds LocationService and listens for its local broadcasts, then hands the received location to
 * waiting work. Pending fetches are counted in the host's arguments under shouldFetchLoc, so they
 * can be resumed after a stop or a recreation. Key 61 on the host's FragmentHelper marks that a
 * location is available. permissionDenied and permissionPending gate every request, and bound
 * keeps registering and binding paired with unregistering and unbinding.
 */
package app.store.location;

import app.util.FragmentHelper;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.store.StoreDistanceComparator;

import com.allara.foodbasics.feature.store.StoreAdapter;
import com.allara.foodbasics.feature.store.StoreFragment;
import com.allara.foodbasics.feature.store.StoreMapFragment;
import com.allara.maputils.location.LocationService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.metro.foodbasics.R;

import java.util.Collections;

public final class LocationHelper {

  /**
   * Receives a ConnectionResult built from the service's error broadcast, so the host can start
   * its resolution.
   */
  public interface ResolutionListener {
    void onResolutionRequired(ConnectionResult status);
  }

  /**
   * A marker type only: fetchLocation casts any non-null callback to StoreFragment, so a callback
   * passed there must be one.
   */
  public interface LocationCallback {
  }

  public final LocationHelper.LocationHost host;
  /**
   * Set once the user refuses the permission, after which requestLocationIfPermitted does nothing;
   * the host saves and restores it.
   */
  public boolean permissionDenied;
  /**
   * True while a permission dialog is outstanding, so another call does not open a second one.
   */
  public boolean permissionPending;
  /**
   * True between startLocationUpdates and stopLocationUpdates; it prevents a double registration
   * and skips unbinding when nothing is bound.
   */
  public boolean bound;
  /**
   * The most recent fix, taken from the broadcast or from the "loc" argument and read by
   * fetchLocation's deferred task.
   */
  public Location lastLocation;

  /**
   * Handles LocationBroadcast intents; any reason other than 0 or 1, including the -1 used when
   * the extra is missing, is ignored.
   */
  public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(final Context context, final Intent intent) {
      // reason 0 carries a location, reason 1 an error
      switch (intent.getIntExtra("reason", -1)) {
        case 0:
          lastLocation = intent.getParcelableExtra("location");
          // Marks key 61 ready, which is the key fetchLocation's runWhenReady task waits on.
          host.getHandler().setReady(61);
          break;

        case 1:
          // Without a listener the error cannot be resolved, so the user only sees a toast.
          final LocationHelper.ResolutionListener listener = host.getErrorListener();
          if (listener != null) {
            final int errorCode = intent.getIntExtra("errorCode", 0);
            final PendingIntent resolutionIntent = intent.getParcelableExtra("resolutionIntent");
            final ConnectionResult status = new ConnectionResult(errorCode, resolutionIntent);
            listener.onResolutionRequired(status);
          } else {
            final String errorMsg = context.getString(R.string.location_fetch_error);
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
          }
          break;
      }
    }
  };

  public LocationHelper(final LocationHelper.LocationHost host) {
    this.host = host;
  }

  /**
   * Raises the pending-fetch counter before requesting, so if the fragment stops first, onStart or
   * restoreState will request again; two fetches in flight leave the counter at 2 until each
   * deferred task lowers it.
   */
  public void fetchLocation(final LocationHelper.LocationCallback callback) {
    final Bundle args = host.getArgs();
    args.putInt("shouldFetchLoc", args.getInt("shouldFetchLoc") + 1);
    requestLocationIfPermitted();
    host.getHandler().runWhenReady(61, new Runnable() {

      @Override
      public void run() {
        final Bundle args = host.getArgs();
        // Lowers the counter with a floor of 0, so it never goes negative even if the counter was
        // cleared meanwhile.
        args.putInt("shouldFetchLoc", Math.max(args.getInt("shouldFetchLoc") - 1, 0));
        if (callback != null) {
          final Location location = lastLocation;
          final StoreFragment fragment = (StoreFragment) callback;
          // With no fix yet the counter is still lowered, but nothing on screen changes.
          if (location != null) {
            final StoreMapFragment mapFragment = fragment.mapFragment;
            // Centers on the user only when no focus target is set or saved, so a store chosen
            // elsewhere keeps the camera; the move runs through the scheduler under key 60 at zoom
            // 15.
            if (mapFragment.focusTarget == null && mapFragment.savedFocusTarget == null) {
              final Runnable centerAction = new Runnable() {
                @Override
                public void run() {
                  mapFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0F));
                }
              };
              mapFragment.updateScheduler.schedule(60, centerAction);
            }
            // Stores the user position on the adapter, then re-sorts its items by distance from it
            // and refreshes the list.
            final StoreAdapter adapter = fragment.storeListFragment.adapter;
            adapter.userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            final StoreDistanceComparator comparator = new StoreDistanceComparator(adapter);
            Collections.sort(adapter.items, comparator);
            adapter.notifyDataSetChanged();
          }
        }
      }
    });
  }

  public void stopLocationUpdates() {
    // Acts only while bound, so a repeated call, or a call before any start, does nothing.
    if (bound) {
      LocalBroadcastManager.getInstance(host.getActivity()).unregisterReceiver(locationReceiver);
      host.getActivity().unbindService(host);
      bound = false;
    }
  }

  /**
   * Restores the two permission flags when a saved state exists. It seeds lastLocation from the
   * "loc" argument and marks key 61 ready when one is present, so deferred fetches can run without
   * a new fix. It then resumes any fetch still counted in the arguments.
   */
  public void restoreState(final Bundle state) {
    if (state != null) {
      permissionDenied = state.getBoolean("permissionDenied");
      permissionPending = state.getBoolean("permissionPending");
    }
    if (host.getArgs() != null) {
      final Location savedGeoLoc = host.getArgs().getParcelable("loc");
      lastLocation = savedGeoLoc;
      if (savedGeoLoc != null) {
        host.getHandler().setReady(61);
      }
    }
    if (host.getArgs().getInt("shouldFetchLoc", 0) > 0) {
      requestLocationIfPermitted();
    }
  }

  public void onRequestPermissionsResult(final int requestCode, final int[] grantResults) {
    if (requestCode == 62) {
      // Only a single result is handled; any other length leaves both flags as they were.
      if (grantResults.length == 1) {
        permissionPending = false;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startLocationUpdates();
        } else {
          // Once denied, no further request is made while the flag stays true; the rationale is
          // shown only when the platform reports that it should be.
          permissionDenied = true;
          if (ActivityCompat.shouldShowRequestPermissionRationale(host.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            host.showPermissionRationale();
          }
        }
      }
    }
  }

  public void requestLocationIfPermitted() {
    if (!permissionDenied && !permissionPending) {
      final int locationPermission = ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
      if (locationPermission != PackageManager.PERMISSION_GRANTED) {
        permissionPending = true;
        host.requestLocationPermission();
      } else {
        startLocationUpdates();
      }
    }
  }

  public void startLocationUpdates() {
    if (!bound) {
      // The receiver is registered before the bind, so it is already listening when the service
      // starts.
      LocalBroadcastManager.getInstance(host.getActivity()).registerReceiver(locationReceiver, new IntentFilter("LocationBroadcast"));
      // The host itself is the ServiceConnection, which is why LocationHost extends it;
      // BIND_AUTO_CREATE starts the service if it is not running.
      host.getActivity().bindService(new Intent(host.getActivity(), LocationService.class), host, Context.BIND_AUTO_CREATE);
      bound = true;
      host.onLocationServiceBound();
    }
  }

  /**
   * Everything the helper needs from its owner, which also acts as the ServiceConnection for
   * binding LocationService.
   */
  public interface LocationHost extends ServiceConnection {
    FragmentHelper getHandler();

    Bundle getArgs();

    Activity getActivity();

    ResolutionListener getErrorListener();

    void showPermissionRationale();

    void requestLocationPermission();

    void onLocationServiceBound();
  }
}
