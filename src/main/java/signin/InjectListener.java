/*
 * Runs the activity's one-time dependency injection as soon as its context is available. It
 * obtains the generated component from the activity and calls SignInEntryPoint.inject on it.
 */
package signin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.account.signin.SignInActivity;

public final class InjectListener implements OnContextAvailableListener {

    public final InjectableActivity target;

    public InjectListener(InjectableActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = target;

        // Setting injected before injecting makes later context callbacks skip. The casts need the
        // component to be a SignInEntryPoint and the target a SignInActivity, or a
        // ClassCastException is thrown.
        if (!activity.injected) {
            activity.injected = true;
            ((SignInEntryPoint) activity.generatedComponent()).inject((SignInActivity) activity);
        }
    }
}
