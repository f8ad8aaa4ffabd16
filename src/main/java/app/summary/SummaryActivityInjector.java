/*
 * Runs the activity's one-time Hilt injection once a context becomes available.
 */
package app.summary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;

public final class SummaryActivityInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public SummaryActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // Setting the flag before injecting makes later callbacks skip; the casts fail unless the
        // activity is a SummaryActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((SummaryActivityInjectorComponent) activity.generatedComponent()).inject((SummaryActivity) activity);
        }
    }
}
