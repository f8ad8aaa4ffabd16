/*
 * Resets a ZoomScrollView when a zoom animation ends: it clears both zooming flags, detaches every
 * listener from the view's zoomAnimator, and reports the final zoomScale to each registered zoom
 * listener.
 */
package app.storefront.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrolor.sfml.views.ZoomScrollView;

import java.util.Iterator;

public final class ZoomAnimatorEndListener extends AnimatorListenerAdapter {
    public final ZoomScrollView zoomScrollView;

    public ZoomAnimatorEndListener(ZoomScrollView zoomScrollView) {
        super();
        this.zoomScrollView = zoomScrollView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ZoomScrollView zoomScrollView = this.zoomScrollView;
        zoomScrollView.setZooming(false);
        zoomScrollView.animatingZoom = false;
        // This removes the updater and this listener as well, so a later zoom on the same animator
        // has to attach them again.
        zoomScrollView.zoomAnimator.removeAllUpdateListeners();
        zoomScrollView.zoomAnimator.removeAllListeners();
        Iterator it = zoomScrollView.zoomListeners.iterator();
        while (it.hasNext()) {
            ((ZoomScrollView.ZoomChangeListener) it.next()).onZoomChanged(zoomScrollView.zoomScale);
        }
    }
}
