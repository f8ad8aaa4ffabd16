/*
 * On each animation frame, rebuilds a target rectangle from four animated integer values, then
 * zooms and scrolls a ZoomScrollView so that rectangle fills it.
 */
package app.storefront.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.fenrolor.sfml.views.ZoomScrollView;

public final class ZoomAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomScrollView zoomScrollView;

    public ZoomAnimatorUpdater(ZoomScrollView zoomScrollView) {
        this.zoomScrollView = zoomScrollView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Rect rect = new Rect();
        rect.left = ((Integer) valueAnimator.getAnimatedValue("LEFT")).intValue();
        rect.top = ((Integer) valueAnimator.getAnimatedValue("TOP")).intValue();
        rect.right = ((Integer) valueAnimator.getAnimatedValue("RIGHT")).intValue();
        rect.bottom = ((Integer) valueAnimator.getAnimatedValue("BOTTOM")).intValue();
        ZoomScrollView zoomScrollView = this.zoomScrollView;
        // The smaller of the two axis ratios is the zoom that fits the whole rectangle. For
        // example, a 1000x800 view and a 250x400 rectangle give min(4, 2) = 2.
        double min = Math.min((double) zoomScrollView.getWidth() / rect.width(), (double) zoomScrollView.getHeight() / rect.height());
        float max = (float) Math.max(min, 1.0d);
        // Keep the zoom between 1x and 5x
        if (max < 1.0d) {
            max = 1.0f;
        }
        if (max > 5.0f) {
            max = 5.0f;
        }
        float previousZoom = zoomScrollView.zoomScale;
        zoomScrollView.setZoomScale(max);
        // Zooming is flagged only when the stored scale really differs from its value before this
        // frame.
        if (previousZoom != zoomScrollView.zoomScale) {
            zoomScrollView.setZooming(true);
        }
        float zoomScale = zoomScrollView.getZoomScale();
        // The scroll target is the rectangle's top-left in zoomed coordinates, so at zoom 2 a left
        // of 150 scrolls to x 300.
        zoomScrollView.scrollTo((int) (rect.left * zoomScale), (int) (rect.top * zoomScale));
    }
}
