package signin;

import com.allara.foodbasics.feature.account.signin.SignInActivity;

import activity.ActivityCallback;

/**
 * Injects the activity once, the first time its context becomes available. The flag makes later
 * calls do nothing.
 */
public final class InjectListener implements ActivityCallback {

    public final InjectableActivity target;

    public InjectListener(InjectableActivity target) {
        this.target = target;
    }

    @Override
    public final void onInject() {
        InjectableActivity activity = target;

        if (!activity.injected) {
            activity.injected = true;
            ((SignInEntryPoint) activity.generatedComponent()).inject((SignInActivity) activity);
        }
    }
}
