package app.map.rpc;

import android.os.IInterface;

/**
 * Remote UI settings with three setters, for zoom controls, compass and rotate gestures, none of
 * which takes an argument.
 */
public interface UiSettingsDelegate extends IInterface {
    void setZoomControlsEnabled();

    void setCompassEnabled();

    void setRotateGesturesEnabled();
}
