package app.summary;

import activity.ActivityCallback;

import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;

/**
 * The flag makes injection run only once, even if the context becomes available again. The
 * activity must be a SummaryActivity.
 */
public final class SummaryActivityInjector implements ActivityCallback {
    public final InjectableActivity activity;

    public SummaryActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        InjectableActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((SummaryActivityInjectorComponent) activity.getGeneratedComponent()).inject((SummaryActivity) activity);
        }
    }
}
