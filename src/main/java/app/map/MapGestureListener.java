/*
 * Gesture listener that keeps the info window over its marker. After a scroll, fling or double
 * tap, it asks InfoWindowController to recompute the window position from the current map
 * projection, but only while a window is shown.
 */
package app.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final InfoWindowController owner;

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // isShown is false when infoWindowView is null, so positionWindow never receives a null
        // view from here.
        if (owner.isShown()) {
            owner.positionWindow(owner.infoWindowView, owner.selectedMarker);
        }
        // Returning true marks the gesture as consumed.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (owner.isShown()) {
            owner.positionWindow(owner.infoWindowView, owner.selectedMarker);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (owner.isShown()) {
            owner.positionWindow(owner.infoWindowView, owner.selectedMarker);
        }
        return true;
    }

    public MapGestureListener(InfoWindowController infoWindowController) {
        super();
        this.owner = infoWindowController;
    }
}
