/*
 * Groups several ViewAnimation objects so they start, cancel and report start and end as one unit.
 * start2 gives each animator the shared duration and interpolator. It attaches the single
 * SetListener adapter to each one, then starts each view's animator. The adapter passes on only
 * the first start of a run, and only the end that brings its count up to the number of animators.
 * At that point it resets itself and clears running. The running flag makes a second start2 or an
 * idle cancel do nothing.
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

import viewanimation.ViewAnimation;
import viewanimation.ViewAnimationListener;
import viewanimation.ViewAnimationListenerBase;

public final class AnimationSet2 {
    /**
     * -1 means no duration is set: start2 applies any value of 0 or more, so 0 is passed on, and
     * negative values leave each animator's own duration.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public ViewAnimationListener listener;
    public final SetListener listenerAdapter = new SetListener();
    public final ArrayList<ViewAnimation> animators = new ArrayList<>();
    /**
     * Set at the end of start2, and cleared by cancel or by the adapter when the last animator
     * ends.
     */
    public boolean running;

    public void cancel() {
        if (!this.running) {
            return;
        }
        Iterator<ViewAnimation> it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimation next = it.next();
            next.cancel();
        }
        this.running = false;
    }

    private final class SetListener extends ViewAnimationListenerBase {
        /**
         * Counts ends since the last full completion and is compared with animators.size() at each
         * end. With three animators, the first two ends do nothing and the third forwards
         * onAnimationEnd and resets the count to 0.
         */
        public int finishedCount;
        /**
         * Each animator reports its own start, so this flag forwards only the first one per run;
         * it is reset together with finishedCount.
         */
        public boolean started;

        private SetListener() {
            this.started = false;
            this.finishedCount = 0;
        }

        @Override
        public void onAnimationEnd() {
            int i2 = this.finishedCount + 1;
            this.finishedCount = i2;
            if (i2 == AnimationSet2.this.animators.size()) {
                ViewAnimationListener listener = AnimationSet2.this.listener;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                this.finishedCount = 0;
                this.started = false;
                AnimationSet2.this.running = false;
            }
        }

        @Override
        public void onAnimationStart() {
            if (this.started) {
                return;
            }
            this.started = true;
            ViewAnimationListener listener = AnimationSet2.this.listener;
            if (listener != null) {
                listener.onAnimationStart();
            }
        }
    }

    public void start2() {
        if (this.running) {
            return;
        }

        for (ViewAnimation animator : this.animators) {
            long millis = this.duration;
            if (millis >= 0) {
                animator.setDuration(millis);
            }

            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // The interpolator goes on the view's ViewPropertyAnimator. It is skipped for an
                // animator whose viewRef yields no view.
                View view = animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }

            // The adapter is attached even without a listener, so the last end clears running.
            animator.setListener(this.listenerAdapter);

            View view = animator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }

        // Set only after every animator has been configured and started, so the early return above
        // blocks re-entry for a set that is already running.
        this.running = true;
    }
}
