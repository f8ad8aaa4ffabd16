package app.account;

import activity.ActivityCallback;

import com.allara.foodbasics.feature.account.create.CreateAccountActivity;

public final class InjectionListener implements ActivityCallback {

    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    /**
     * Injects only once even if the context becomes available again, guarded by the activity's
     * injected flag.
     */
    @Override
    public final void onInjectionReady() {
        InjectableActivity injectableActivity = this.activity;
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((CreateAccountCallback) injectableActivity.generatedComponent()).onAccountCreated((CreateAccountActivity) injectableActivity);
    }
}
