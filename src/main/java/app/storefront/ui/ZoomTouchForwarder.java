/*
 * Implements each OnGestureListener callback by calling the method of the same name on a
 * ZoomScrollView with the same arguments and returning its result. This lets a GestureDetector
 * drive the view's scroll, fling and press handling. It has no double-tap callbacks of its own.
 */
package app.storefront.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenrolor.sfml.views.ZoomScrollView;

public final class ZoomTouchForwarder implements GestureDetector.OnGestureListener {
    public final ZoomScrollView zoomScrollView;

    public ZoomTouchForwarder(ZoomScrollView zoomScrollView) {
        this.zoomScrollView = zoomScrollView;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return this.zoomScrollView.onDown(motionEvent);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // The first event is the down that began the gesture and the second is the current one.
        // Velocities are in pixels per second and are passed on unchanged.
        return this.zoomScrollView.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        this.zoomScrollView.onLongPress(motionEvent);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // The distances measure movement since the previous scroll callback, not since the down.
        // Positive values mean the finger moved left or up.
        return this.zoomScrollView.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
        this.zoomScrollView.onShowPress(motionEvent);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.zoomScrollView.onSingleTapUp(motionEvent);
    }
}
