/*
 * A SimpleOnGestureListener that passes double-tap, double-tap-event, down and
 * confirmed-single-tap callbacks to the methods of the same name on a ZoomScrollView and returns
 * their results. The other gesture callbacks keep the adapter's defaults, which do nothing and
 * return false.
 */
package app.storefront.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenrolor.sfml.views.ZoomScrollView;

public final class ZoomDoubleTapForwarder extends GestureDetector.SimpleOnGestureListener {
    public final ZoomScrollView zoomScrollView;

    public ZoomDoubleTapForwarder(ZoomScrollView zoomScrollView) {
        super();
        this.zoomScrollView = zoomScrollView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return this.zoomScrollView.onDoubleTap(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return this.zoomScrollView.onDoubleTapEvent(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // The detector uses this result to decide whether the gesture is being handled, so the
        // view's own answer is passed through unchanged.
        return this.zoomScrollView.onDown(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // The detector calls this only when it holds this object as its double-tap listener, which
        // the SimpleOnGestureListener type permits.
        return this.zoomScrollView.onSingleTapConfirmed(motionEvent);
    }
}
