package app.features.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.plus.ContestActivity;

/**
 * Listener registered by GeneratedContestActivity's constructor. When onContextAvailable() is called it injects the
 * activity once through its component.
 */
public final class ContestActivityInjectionListener implements OnContextAvailableListener {
    public final GeneratedContestActivity activity;

    public ContestActivityInjectionListener(GeneratedContestActivity generatedContestActivity) {
        this.activity = generatedContestActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedContestActivity generatedContestActivity = this.activity;
        // The injected flag guards the call, so injection runs at most once even if it fires
        // again.
        if (!generatedContestActivity.injected) {
            generatedContestActivity.injected = true;
            ((ContestActivityEntryPoint) generatedContestActivity.generatedComponent()).inject((ContestActivity) generatedContestActivity);
        }
    }
}
