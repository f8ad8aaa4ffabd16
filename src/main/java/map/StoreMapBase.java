/*
 * Hosts a Google map fragment that wires up the map once it is ready. onViewCreated requests the
 * map, and onMapReady stores it, installs listeners and restores the camera saved in
 * MapPreferences. It then checks location permission and releases the update scheduler that runs
 * tasks such as LastLocationRunnable. The lifecycle methods pair up: onResume and onPause resume
 * or pause the scheduler, re-register or drop the compass rotation sensor, and connect or
 * disconnect the location tracker. onStop saves the camera that restoreCameraPosition reads back.
 * setLocationMode moves the camera and starts or stops the compass sensor depending on the mode's
 * ordinal.
 */
package map;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allara.foodbasics.feature.store.StoreMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;

import app.map.location.CompassController;
import app.map.location.LocationTracker;
import app.map.location.MapLockMode;

import java.util.ArrayList;
import java.util.HashMap;

import app.map.markers.GroundOverlayCollection;
import app.map.markers.StoreMarkerCollection;
import app.map.markers.TileOverlayCollection;

import permission.LocationPermissionHelper;

import prefs.MapPreferences;

import scheduler.TaskScheduler;

public class StoreMapBase extends SupportMapFragment implements OnMapReadyCallback, LocationPermissionHelper.Host {

    /**
     * Paused in onPause, resumed in onResume, released with 60 in onMapReady and cleared by
     * cancelAll in onDestroy; scheduleLastLocation queues with the same 60.
     */
    public final TaskScheduler updateScheduler;
    public final ArrayList tileOverlayCollections;
    public Unbinder unbinder;
    public GoogleMap map;
    /**
     * Shared with LastLocationRunnable: true once a saved camera was applied or the last-location
     * move was tried.
     */
    public boolean cameraRestored;
    /**
     * Filled in onCreate with the six typed lists below, so it holds lists rather than
     * collections.
     */
    public final ArrayList collections;
    public LocationPermissionHelper permissionHelper;
    public CompassController compassHelper;

    public final ArrayList markerCollections;
    public final ArrayList polylineCollections;
    public final ArrayList polygonCollections;
    public final ArrayList circleCollections;
    public final ArrayList groundOverlayCollections;

    public StoreMapBase() {
        super();
        this.updateScheduler = new TaskScheduler();
        this.collections = new ArrayList<>();
        this.markerCollections = new ArrayList<>();
        this.tileOverlayCollections = new ArrayList<>();
        this.groundOverlayCollections = new ArrayList<>();
        this.polylineCollections = new ArrayList<>();
        this.polygonCollections = new ArrayList<>();
        this.circleCollections = new ArrayList<>();

        // Ensures an arguments bundle exists, so onStart's read of shouldFetchLoc through
        // getHostArguments has a bundle to query.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Climbs getParentFragment recursively to the top-most ancestor. If A hosts B and B hosts C,
     * findRootFragment(C) returns A; a fragment with no parent returns itself, and null returns
     * null.
     */
    public static Fragment findRootFragment(Fragment fragment) {
        if (fragment != null) {
            Fragment parent = fragment.getParentFragment();

            if (parent != null) {
                fragment = findRootFragment(parent);
            }
        }
        return fragment;
    }

    @Override
    public final void showPermissionRationale() {
        // Only rebuilds the activity's options menu; nothing happens when the fragment is
        // detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Ordinal 0 stops the compass sensor and sets the mode. Ordinal 1 pans to the current
     * location, or shows a toast and keeps the old mode. Ordinal 2 starts the compass sensor
     * unless the mode is already COMPASS. Any other ordinal only stores the mode.
     */
    public final void setLocationMode(MapLockMode mode) {
        // Before onMapReady there is no map, so the mode is not changed either.
        if (this.map == null) {
            return;
        }

        CompassController compass = this.compassHelper;
        Location location = null;

        LocationTracker locationTracker = compass.locationTracker;
        // The tracker's last location is trusted only while its API client is connected; otherwise
        // location stays null.
        if (locationTracker.apiClient.isConnected()) {
            location = locationTracker.lastLocation;
        }

        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            // Camera moves and the system service lookup go through the controller's mapFragment
            // and its map.
            StoreMapBase fragment = compass.mapFragment;
            if (ordinal != 1) {
                if (ordinal != 2 || compass.mode == MapLockMode.COMPASS) {
                    compass.mode = mode;
                    return;
                }

                // 11 is the rotation vector sensor
                SensorManager sensorManager = (SensorManager) fragment.getContext().getSystemService("sensor");
                compass.sensorManager = sensorManager;
                Sensor sensor = sensorManager.getDefaultSensor(11);
                compass.rotationSensor = sensor;
                // 16000 is the sampling period in microseconds, about 16 ms; onResume re-registers
                // with the same value.
                compass.sensorManager.registerListener(compass, sensor, 16000);
                // The listening flag tells onPause, onResume and the ordinal 0 and 1 paths that
                // the sensor must be dropped or restored.
                compass.listening = true;
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    LatLng latLng = new LatLng(latitude, longitude);
                    GoogleMap fragmentMap = fragment.map;
                    float tilt = fragmentMap.getCameraPosition().tilt;
                    float zoom = fragmentMap.getCameraPosition().zoom;
                    float bearing = compass.bearing;

                    // Keeps the current zoom and tilt; only the target moves to the user and the
                    // bearing comes from the compass.
                    fragmentMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, tilt, bearing)));
                }
                compass.mode = mode;
                return;
            }

            // Returns before compass.mode is assigned, so a failed request leaves the previous
            // mode in place.
            if (compass.mode == MapLockMode.LOCKED || location == null) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getContext(), com.metro.foodbasics.R.string.location_not_found, 0).show();
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            LatLng latLng = new LatLng(latitude, longitude);
            GoogleMap fragmentMap = fragment.map;
            // At zoom 8 the camera zooms in to 15 on the user; at zoom 12 it keeps 12 and only
            // pans.
            if (fragmentMap.getCameraPosition().zoom <= 10.0F) {
                fragmentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
            } else {
                CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
                fragmentMap.animateCamera(update);
            }
        }

        // Reached for ordinal 0 and for a successful ordinal 1. listening is cleared only when a
        // SensorManager was ever obtained.
        if (compass.listening) {
            SensorManager sensorManager = compass.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(compass);
                compass.listening = false;
            }
        }
        compass.mode = mode;
    }

    /**
     * Lazily creates the MapPreferences singleton and points it at the application context before
     * reading.
     */
    public void restoreCameraPosition() {
        CameraPosition savedCameraPosition;
        Context context = this.getContext();
        if (MapPreferences.instance == null) {
            MapPreferences.instance = new MapPreferences();
        }
        MapPreferences.instance.context = context.getApplicationContext();

        MapPreferences prefs = MapPreferences.instance;
        // The latitude key alone decides whether a camera was saved. The other four values default
        // to 0 if missing, so a lone latitude restores longitude 0, zoom 0, tilt 0 and bearing 0.
        if (prefs.getPreferences().contains("map_camera_latitude")) {

            LatLng latLng = new LatLng(
                prefs.getPreferences().getFloat("map_camera_latitude", 0.0F),
                prefs.getPreferences().getFloat("map_camera_longitude", 0.0F)
            );

            savedCameraPosition = new CameraPosition(
                latLng,
                prefs.getPreferences().getFloat("map_camera_zoom", 0.0F),
                prefs.getPreferences().getFloat("map_camera_tilt", 0.0F),
                prefs.getPreferences().getFloat("map_camera_bearing", 0.0F)
            );
        }
        else {
            savedCameraPosition = null;
        }

        boolean restored = false;
        if (savedCameraPosition != null) {
            restored = true;
        }

        // LastLocationRunnable reads this flag and skips its own camera move when a saved position
        // was found.
        this.cameraRestored = restored;
        CameraPosition position = savedCameraPosition;

        if (!restored) {
            position = null;
        }

        if (position != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            // moveCamera jumps without animation, so the restored view appears at once.
            this.map.moveCamera(update);
        }
    }

    /**
     * Sets map UI options and installs the map event listeners.
     */
    public void setupMapListeners(GoogleMap map) {
        // Zoom controls, rotate gestures and the compass button are turned off, so the user cannot
        // rotate the map by gesture.
        UiSettings myLocationButtonSettings = map.getUiSettings();
        myLocationButtonSettings.setZoomControlsEnabled(false);

        UiSettings rotateGesturesSettings = map.getUiSettings();
        rotateGesturesSettings.setRotateGesturesEnabled(false);

        UiSettings compassSettings = map.getUiSettings();
        compassSettings.setCompassEnabled(false);

        GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
            @Override
            public final boolean onMarkerClick(Marker marker) {
                // The first collection that holds the marker and consumes the click ends the search.
                for (StoreMarkerCollection markerCollection : (ArrayList<StoreMarkerCollection>) StoreMapBase.this.markerCollections) {
                    HashMap items = markerCollection.markerItems;
                    // shouldRenderMarker runs only on the collection holding the marker; a false
                    // result lets the search continue.
                    if (items.containsKey(marker) && markerCollection.shouldRenderMarker(marker, items.get(marker))) {
                        return true;
                    }
                }
                // Returning false lets the map run its default marker click handling, such as
                // showing the info window.
                return false;
            }
        };
        map.setOnMarkerClickListener(markerClickListener);

        // The camera-idle, long-click, info-window, ground-overlay and circle listeners below have
        // empty bodies, so those events do nothing here.
        GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public final void onCameraIdle() {
            }
        };
        map.setOnCameraIdleListener(cameraIdleListener);

        GoogleMap.OnMapLongClickListener mapLongClickListener = new GoogleMap.OnMapLongClickListener() {
            @Override
            public final void onMapLongClick(LatLng latLng) {
            }
        };
        map.setOnMapLongClickListener(mapLongClickListener);

        GoogleMap.OnInfoWindowLongClickListener infoWindowLongClickListener = new GoogleMap.OnInfoWindowLongClickListener() {
            @Override
            public final void onInfoWindowLongClick(Marker marker) {
            }
        };
        map.setOnInfoWindowLongClickListener(infoWindowLongClickListener);

        GoogleMap.OnInfoWindowCloseListener infoWindowCloseListener = new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public final void onInfoWindowClose(Marker marker) {
            }
        };
        map.setOnInfoWindowCloseListener(infoWindowCloseListener);

        GoogleMap.OnPoiClickListener poiClickListener = new GoogleMap.OnPoiClickListener() {
            @Override
            public final void onPoiClick(PointOfInterest pointOfInterest) {
                // Tile overlay collections are checked in list order, and the loop stops at the
                // first whose markerItems holds the point of interest.
                for (TileOverlayCollection next : (ArrayList<TileOverlayCollection>) StoreMapBase.this.tileOverlayCollections) {
                    HashMap items = next.markerItems;
                    boolean found;

                    if (items.containsKey(pointOfInterest)) {
                        Object entry = items.get(pointOfInterest);
                        found = true;
                    } else {
                        found = false;
                    }

                    if (found) {
                        break;
                    }
                }
            }
        };
        map.setOnPoiClickListener(poiClickListener);

        GoogleMap.OnMarkerDragListener markerDragListener = new GoogleMap.OnMarkerDragListener() {
            @Override
            public final void onMarkerDrag(Marker marker) {
                // Checked in list order while the marker is dragged; the loop breaks at the first
                // collection whose markerItems contains the marker.
                for (GroundOverlayCollection next : (ArrayList<GroundOverlayCollection>) StoreMapBase.this.groundOverlayCollections) {
                    HashMap items = next.markerItems;
                    boolean found;

                    if (items.containsKey(marker)) {
                        Object entry = items.get(marker);
                        found = true;
                    } else {
                        found = false;
                    }

                    if (found) {
                        break;
                    }
                }
            }

            @Override
            public final void onMarkerDragStart(Marker marker) {
            }

            @Override
            public final void onMarkerDragEnd(Marker marker) {
            }
        };
        map.setOnMarkerDragListener(markerDragListener);

        GoogleMap.OnGroundOverlayClickListener groundOverlayClickListener = new GoogleMap.OnGroundOverlayClickListener() {
            @Override
            public final void onGroundOverlayClick(com.google.android.gms.maps.model.GroundOverlay groundOverlay) {
            }
        };
        map.setOnGroundOverlayClickListener(groundOverlayClickListener);

        GoogleMap.OnCircleClickListener circleClickListener = new GoogleMap.OnCircleClickListener() {
            @Override
            public final void onCircleClick(com.google.android.gms.maps.model.Circle circle) {
            }
        };
        map.setOnCircleClickListener(circleClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.permissionHelper = new LocationPermissionHelper(this);
        // Restores permissionDenied and permissionPending, which onSaveInstanceState writes.
        this.permissionHelper.restoreState(savedInstanceState);
        this.compassHelper = new CompassController(this);
        ArrayList all = this.collections;

        // The order of the lists in collections is markers, tile overlays, ground overlays,
        // polylines, polygons and then circles.
        all.add(this.markerCollections);
        all.add(this.tileOverlayCollections);
        all.add(this.groundOverlayCollections);
        all.add(this.polylineCollections);
        all.add(this.polygonCollections);
        all.add(this.circleCollections);
    }

    @Override
    public void onDestroy() {
        // Turns off the my-location layer while the map still exists; a SecurityException without
        // permission is ignored.
        GoogleMap map = this.map;
        if (map != null) {
            try {
                map.setMyLocationEnabled(false);
            } catch (SecurityException ignored) {
            }
        }

        // The scheduler is cleared before super.onDestroy, so queued tasks such as
        // LastLocationRunnable are handed to cancelAll while the fragment still holds its map.
        updateScheduler.cancelAll();

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Set in onViewCreated; it stays null if that binding never completed, so nothing is
        // unbound.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                unbinder.unbind();
            } catch (final ClassNotFoundException ignored) { }
        }
    }

    @Override
    public final TaskScheduler getUpdateScheduler() {
        return this.updateScheduler;
    }

    @Override
    public final LocationPermissionHelper.PermissionListener getPermissionHost() {
        // Looks for the first PermissionListener in this order: this fragment, its direct parent,
        // the root ancestor, and the context. For example, if only the hosting activity implements
        // it, the context is returned; if none do, the result is null.
        Object value;
        if (LocationPermissionHelper.PermissionListener.class.isInstance(this)) {
            value = this;
        }
        else if (LocationPermissionHelper.PermissionListener.class.isInstance(getParentFragment())) {
            value = getParentFragment();
        }
        else if (LocationPermissionHelper.PermissionListener.class.isInstance(findRootFragment(getParentFragment()))) {
            value = findRootFragment(getParentFragment());
        }
        else {
            value = LocationPermissionHelper.PermissionListener.class.isInstance(getContext()) ? getContext() : null;
        }
        return (LocationPermissionHelper.PermissionListener) value;
    }

    @Override
    public final void onPause() {
        super.onPause();

        TaskScheduler scheduler = this.updateScheduler;
        synchronized (scheduler) {
            // The paused flag is written while holding the scheduler's monitor, and onResume's
            // resume() undoes it.
            scheduler.paused = true;
        }

        CompassController compassHelper = this.compassHelper;
        // The sensor is unregistered but listening stays true, so onResume registers it again with
        // the saved rotationSensor.
        if (compassHelper.listening) {
            SensorManager sensorManager = compassHelper.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(compassHelper);
            }
        }

        LocationTracker locationHelper = compassHelper.locationTracker;
        // The listener is detached and the client disconnected; onResume reattaches the controller
        // as listener and reconnects.
        locationHelper.locationListener = null;
        locationHelper.apiClient.disconnect();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LocationPermissionHelper helper = this.permissionHelper;
        // Only the request code and grant results reach the helper; the permission names are
        // dropped.
        helper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        updateScheduler.resume();

        CompassController compassHelper = this.compassHelper;
        if (compassHelper.listening) {
            SensorManager sensorManager = compassHelper.sensorManager;
            if (sensorManager != null) {
                sensorManager.registerListener(compassHelper, compassHelper.rotationSensor, 16000);
            }
        }

        LocationTracker locationHelper = compassHelper.locationTracker;
        locationHelper.locationListener = compassHelper;
        locationHelper.apiClient.connect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LocationPermissionHelper helper = this.permissionHelper;
        // Saves the two flags that onCreate passes back to restoreState.
        outState.putBoolean("permissionDenied", helper.permissionDenied);
        outState.putBoolean("permissionPending", helper.permissionPending);
    }

    @Override
    public final Bundle getHostArguments() {
        return getArguments();
    }

    @Override
    public final void onStart() {
        super.onStart();
        LocationPermissionHelper helper = this.permissionHelper;
        // A missing shouldFetchLoc reads as 0, so a location fetch starts only when an argument
        // above 0 was stored.
        if (helper.host.getHostArguments().getInt("shouldFetchLoc", 0) > 0) {
            helper.fetchLocation();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the permission helper first, then saves the camera if a map was ever delivered.
        permissionHelper.stop();

        if (this.map != null) {
            Context context = this.getContext();

            if (MapPreferences.instance == null) {
                MapPreferences.instance = new MapPreferences();
            }
            MapPreferences.instance.context = context.getApplicationContext();

            MapPreferences prefs = MapPreferences.instance;
            CameraPosition cameraPosition = this.map.getCameraPosition();
            // Each value is written in its own edit and apply. Latitude and longitude are narrowed
            // from double to float, which is the form restoreCameraPosition reads back.
            prefs.getPreferences().edit().putFloat("map_camera_latitude", (float) cameraPosition.target.latitude).apply();
            prefs.getPreferences().edit().putFloat("map_camera_longitude", (float) cameraPosition.target.longitude).apply();
            prefs.getPreferences().edit().putFloat("map_camera_zoom", cameraPosition.zoom).apply();
            prefs.getPreferences().edit().putFloat("map_camera_tilt", cameraPosition.tilt).apply();
            prefs.getPreferences().edit().putFloat("map_camera_bearing", cameraPosition.bearing).apply();
        }
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // The map is stored first because restoreCameraPosition and later scheduled tasks use
        // this.map.
        this.map = map;
        setupMapListeners(map);
        restoreCameraPosition();
        permissionHelper.checkPermission(null);
        // Runs last, after map and cameraRestored are set, which LastLocationRunnable reads.
        updateScheduler.release(60);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map arrives later through onMapReady on this fragment.
        getMapAsync(this);
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            unbinder = ButterKnife.bind(this, view);
        } catch (ClassNotFoundException ignored) { }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final void scheduleLastLocation() {
        // A new runnable is queued on each call, and it runs under the scheduler's control.
        LastLocationRunnable runnable = new LastLocationRunnable(this);
        this.updateScheduler.schedule(60, runnable);
    }

    @Override
    public final void requestLocationPermission() {
        // Request code 62. No request is made when this is a StoreMapFragment, and results come
        // back through onRequestPermissionsResult.
        if (!(this instanceof StoreMapFragment)) {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 62);
        }
    }
}
