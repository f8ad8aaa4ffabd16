/*
 * Runs injection for an InjectableActivity once its context is available, handing the activity to
 * the component's onAccountCreated.
 */
package app.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.account.create.CreateAccountActivity;

public final class InjectionListener implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        if (injectableActivity.injected) {
            return;
        }
        // The flag is set before the call, so later context-available events return early and
        // injection happens at most once per activity.
        injectableActivity.injected = true;
        ((CreateAccountCallback) injectableActivity.generatedComponent()).onAccountCreated((CreateAccountActivity) injectableActivity);
    }
}
