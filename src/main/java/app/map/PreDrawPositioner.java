package app.map;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Positions the {@link PreDrawPositioner#view} window and scrolls the map
 * by the part of the window that is not visible.
 */
public final class PreDrawPositioner implements ViewTreeObserver.OnPreDrawListener {

    public final StoreMarker marker;

    public final View view;

    public final InfoWindowController owner;

    public PreDrawPositioner(View view, StoreMarker marker, InfoWindowController controller) {
        owner = controller;
        this.marker = marker;
        this.view = view;
    }

    public final boolean onPreDraw() {

        StoreMarker marker = this.marker;
        InfoWindowController controller = owner;
        View infoWindow = view;

        // Moves the view to the needed position.
        controller.positionWindow(infoWindow,marker);

        // These measurements run after positionWindow, so they see the window at its new place.
        int[] markerLoc = new int[2];
        infoWindow.getLocationOnScreen(markerLoc);

        // infoWindow's bounds in its parent
        Rect viewLoc = new Rect();
        infoWindow.getHitRect(viewLoc);

        // infoWindow's parent's screen coordinates
        int[] containerLocation = new int[2];
        controller.container.getLocationOnScreen(containerLocation);

        Rect fragRect = new Rect();
        controller.container.getGlobalVisibleRect(fragRect);

        // visible part of the window, replacing its bounds
        infoWindow.getGlobalVisibleRect(viewLoc);

        // Negative when part of the window is clipped. For example, 300 px wide with 240 visible
        // gives -60.
        int changeX = viewLoc.width() - infoWindow.getWidth();
        int changeY = viewLoc.height() - infoWindow.getHeight();

        // mirror offset when window is drawn on negative side
        if (changeX != 0) {
            // Clipping on the container's left edge gives a negative X scroll. Otherwise the
            // scroll is positive.
            changeX = viewLoc.left == fragRect.left ?
                    -Math.abs(changeX) :
                    Math.abs(changeX);
        }
        if (changeY != 0) {
            // Clipping on the container's top edge gives a negative Y scroll. Otherwise the
            // scroll is positive.
            changeY = viewLoc.top == fragRect.top ?
                    -Math.abs(changeY) :
                    Math.abs(changeY);
        }

        // scrolls the map by the hidden part of the window
        CameraUpdate update = CameraUpdateFactory.scrollBy((float) changeX, (float) changeY);
        controller.map.animateCamera(update, null);

        // positions only once
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        // True lets this draw proceed. The listener was removed just above, so later draws
        // don't move the camera again.
        return true;
    }
}
