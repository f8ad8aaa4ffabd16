/*
 * Component-side contract that injects dependencies into a forgot-password fragment instance.
 */
package app.account.forgotpassword;

import com.allara.foodbasics.feature.account.ForgetPasswordFragment;

public interface ForgetPasswordFragmentInjector {
    void injectFragment(ForgetPasswordFragment fragment);
}
