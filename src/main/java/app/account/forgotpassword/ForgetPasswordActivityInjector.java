/*
 * Component-side contract that injects dependencies into a forgot-password activity instance.
 */
package app.account.forgotpassword;

import com.allara.foodbasics.feature.account.ForgetPasswordActivity;

public interface ForgetPasswordActivityInjector {
    void injectActivity(ForgetPasswordActivity activity);
}
