/*
 * Keeps the map camera following the device. A rotation-vector sensor turns the camera to the
 * screen-relative compass heading, and fixes from a LocationTracker recenter it according to the
 * current MapLockMode. The constructor makes itself the tracker's listener and connects the
 * client, so fixes reach onLocationChanged once the connection completes. onSensorChanged acts
 * only while listening is true. The last sensor heading is kept in bearing for fixes that carry no
 * bearing of their own.
 */
package app.map.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.Surface;
import android.view.WindowManager;


import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;

import map.StoreMapBase;


public final class CompassController implements SensorEventListener, LocationListener {
    public final StoreMapBase mapFragment;
    public final LocationTracker locationTracker;

    /**
     * Decides how each fix moves the camera; starts UNLOCKED, where fixes move nothing.
     */
    public MapLockMode mode = MapLockMode.UNLOCKED;
    public SensorManager sensorManager;
    public Sensor rotationSensor;
    /**
     * 4x4 form accepted by getRotationMatrixFromVector; it is filled and then remapped in place on
     * each sensor event.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    /**
     * Last screen-relative azimuth in degrees, from -180 to 180.
     */
    public float bearing;
    /**
     * Gates onSensorChanged; UNLOCKED mode clears it when it unregisters the sensor listener.
     */
    public boolean listening = false;

    public CompassController(StoreMapBase mapFragment) {
        this.mapFragment = mapFragment;
        final var locationTracker = new LocationTracker(mapFragment.requireContext());
        this.locationTracker = locationTracker;
        // The listener is set before connect, so the first fix that onConnected delivers already
        // reaches this class.
        locationTracker.locationListener = this;
        locationTracker.apiClient.connect();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (listening) {
            final var mapFragment = this.mapFragment;
            // Events after the fragment is detached are dropped, because the window manager is
            // looked up through its context.
            if (mapFragment.getContext() != null) {
                final var windowManager = (WindowManager) mapFragment.requireContext().getSystemService(Context.WINDOW_SERVICE);
                final int rotation = windowManager.getDefaultDisplay().getRotation();
                final var values = sensorEvent.values;
                final var rotationMatrix = this.rotationMatrix;
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                // Remaps device axes to the current screen rotation so the azimuth matches the
                // screen as seen. For ROTATION_90 the device Y axis becomes the new X axis and
                // minus X the new Y; the default case keeps natural portrait.
                switch (rotation) {
                    case Surface.ROTATION_270: {
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, rotationMatrix);
                    }
                    break;
                    case Surface.ROTATION_180: {
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, rotationMatrix);
                    }
                    break;
                    case Surface.ROTATION_90: {
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rotationMatrix);
                    }
                    break;
                    default: {
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, rotationMatrix);
                    }
                }
                final var orientationAngles = this.orientationAngles;
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // Azimuth radians to degrees; for example -π/2 gives -90, a heading of west.
                bearing = (float) Math.toDegrees(orientationAngles[0]);
                Math.toDegrees(orientationAngles[1]);
                var map = mapFragment.map;
                final var location = locationTracker.lastLocation;
                final var cameraListener = map;
                final var cameraPosition = cameraListener.getCameraPosition();

                final var defaultLocation = cameraPosition.target;
                // Centers on the last fix if there is one, else on the current camera target, so
                // the camera still rotates before any fix arrives. If both are null,
                // requireNonNull throws.
                final var latLng = location == null ? defaultLocation : new LatLng(location.getLatitude(), location.getLongitude());
                java.util.Objects.requireNonNull(latLng, "location must not be null.");
                final var update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, cameraPosition.zoom, cameraPosition.tilt, bearing)
                );
                // Moves without animation, so each sensor event sets the heading at once.
                map.moveCamera(update);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        final var map = mapFragment.map;
        // LocationTracker can forward a null last location from onConnected, so null fixes and a
        // missing map are ignored.
        if (map != null && location != null) {
            final var cameraListener = map;
            final var cameraPosition = cameraListener.getCameraPosition();
            final var latLng = new LatLng(location.getLatitude(), location.getLongitude());
            switch (mode) {
                case COMPASS: {
                    final var zoom = cameraPosition.zoom;
                    // Prefers the bearing of the fix and falls back to the last sensor heading.
                    final var bearing = location.hasBearing() ? location.getBearing() : this.bearing;
                    final var update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, cameraPosition.tilt, bearing));
                    map.animateCamera(update);
                }
                break;
                case LOCKED: {
                    final var zoom = cameraPosition.zoom;
                    // Recenters on the fix but keeps the current camera bearing.
                    final var update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, cameraPosition.tilt, cameraPosition.bearing));
                    map.animateCamera(update);
                }
                break;
                case UNLOCKED: {
                    // Only stops sensor updates; no camera move happens in this mode.
                    if (listening) {
                        final var sensorManager = this.sensorManager;
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(this);
                            listening = false;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) { }
}
