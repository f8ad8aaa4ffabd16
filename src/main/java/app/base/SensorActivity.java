/*
 * Activity base that watches a rotation sensor while resumed and turns device tilt into one of
 * four orientations. Portrait and upside-down call the onRotationChanged hook; the two sideways
 * orientations open the landscape barcode screen with a reverse flag. The sensor is looked up in
 * onCreate, registered in onResume only when the app setting allows it, and unregistered in
 * onPause. Each event is cut to at most four values before handleRotation classifies it.
 */
package app.base;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.App;

import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;

public abstract class SensorActivity extends BaseActivity implements SensorEventListener {
    /**
     * Holds the last orientation acted on, 0 before any. An orientation triggers an action only
     * when it differs from this, so holding the device still does nothing.
     */
    public int currentOrientation = 0;
    public SensorManager sensorManager;
    public Sensor rotationSensor;

    /**
     * Builds a rotation matrix, remaps its axes, and takes pitch and roll from getOrientation,
     * which returns radians; multiplying by -57 gives approximate degrees with the sign flipped.
     * Example: a roll of -1.05 rad gives about 60, which is orientation 2 and opens the barcode
     * screen unreversed.
     */
    public final void handleRotation(float[] values) {
        float[] r = new float[9];

        SensorManager.getRotationMatrixFromVector(r, values);
        float[] r_rotated = new float[9];
        SensorManager.remapCoordinateSystem(r, 1, 3, r_rotated);

        float[] orientations = new float[3];
        SensorManager.getOrientation(r_rotated, orientations);
        float pitch = orientations[1] * -57.0f;
        float roll = orientations[2] * -57.0f;

        // While the pitch magnitude lies in 65 to 115, roll is ignored and the stored orientation
        // is left unchanged.
        if ((pitch >= -115.0f && pitch < -65.0f) || (pitch >= 65.0f && pitch < 115.0f)) {

        } else {
            int orientation = 0;
            // The four roll ranges together cover -180 to 180, so orientation 0 only results from
            // a roll outside them.
            if (roll >= -45.0f && roll < 45.0f) {
                // Portrait
                orientation = 1;
            } else if (roll >= 45.0f && roll < 135.0f) {
                orientation = 2;
            } else if ((roll >= 135.0f && roll <= 180.0f) || (roll < -135.0f && roll >= -180.0f)) {
                // Upside-down Portrait
                orientation = 3;
            } else if (roll >= -135.0f && roll < -45.0f) {
                orientation = 4;
            }
            if (orientation != 0 && orientation != this.currentOrientation) {
                this.currentOrientation = orientation;
                switch(orientation) {
                    case 1:
                        onRotationChanged();
                        break;
                    case 2:
                        openLandscapeBarcode(false);
                        break;
                    case 3:
                        onRotationChanged();
                        break;
                    case 4:
                        openLandscapeBarcode(true);
                        break;
                }
            }
        }
    }

    /**
     * Opens the landscape barcode screen with reverse in its extras; reverse is true for rolls in
     * -135 to -45.
     */
    public void openLandscapeBarcode(boolean reverse) {
        Intent intent = new Intent(this, LandscapeBarcodeActivity.class);
        intent.putExtra("reverse", reverse);
        startActivity(intent);
    }

    /**
     * Hook for subclasses, called on a change to portrait or to upside-down.
     */
    public void onRotationChanged() {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A failed lookup is swallowed and leaves the sensor null, so onResume never registers a
        // listener.
        try {
            SensorManager sensorManager = ContextCompat.getSystemService(this, SensorManager.class);
            this.sensorManager = sensorManager;
            this.rotationSensor = sensorManager.getDefaultSensor(11);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onPause() {
        // Stops all sensor updates for this listener while paused, after BaseActivity clears
        // pauseDisposables.
        super.onPause();
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only when the app-wide rotation setting is on and both lookups succeeded.
        if (App.isRotationSensorEnabled()) {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                Sensor sensor = this.rotationSensor;
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, 3);
                }
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Events from other sensors are ignored. Value arrays longer than four are cut to their
        // first four entries.
        if (event.sensor == this.rotationSensor) {
            float[] values = event.values;
            if (values.length > 4) {
                float[] truncatedRotationVector = new float[4];
                System.arraycopy(values, 0, truncatedRotationVector, 0, 4);
                handleRotation(truncatedRotationVector);
                return;
            }
            handleRotation(values);
        }
    }
}
