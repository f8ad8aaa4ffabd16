/*
 * Injects a forgot-password activity once its context becomes available, using that activity's own
 * component and injected flag.
 */
package app.account.forgotpassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.account.ForgetPasswordActivity;

public final class ForgetPasswordActivityCallback implements OnContextAvailableListener {

    public final ForgetPasswordActivityBase activity;

    public ForgetPasswordActivityCallback(ForgetPasswordActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ForgetPasswordActivityBase forgetPasswordActivityBase = activity;
        // The flag turns repeat callbacks into no-ops. The casts require the component to
        // implement ForgetPasswordActivityInjector and the instance to be a
        // ForgetPasswordActivity.
        if (!forgetPasswordActivityBase.injected) {
            forgetPasswordActivityBase.injected = true;
            ((ForgetPasswordActivityInjector) forgetPasswordActivityBase.generatedComponent())
                    .injectActivity((ForgetPasswordActivity) forgetPasswordActivityBase);
        }
    }
}
