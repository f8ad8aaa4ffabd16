package app.features.hilt;

import com.allara.foodbasics.feature.plus.ContestActivity;

/**
 * Listener registered by GeneratedContestActivity's constructor. When a() is called it injects the
 * activity once through its component.
 */
public final class ContestActivityInjectionListener implements e.b_2 {
    public final GeneratedContestActivity activity;

    public ContestActivityInjectionListener(GeneratedContestActivity generatedContestActivity) {
        this.activity = generatedContestActivity;
    }

    @Override
    public final void a() {
        GeneratedContestActivity generatedContestActivity = this.activity;
        // The injected flag guards the call, so injection runs at most once even if a() fires
        // again.
        if (!generatedContestActivity.injected) {
            generatedContestActivity.injected = true;
            ((ContestActivityEntryPoint) generatedContestActivity.i()).inject((ContestActivity) generatedContestActivity);
        }
    }
}
