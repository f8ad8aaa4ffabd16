/*
 * InjectionListener calls onAccountCreated on the activity's generated component, passing that
 * activity.
 */
package app.account;

import com.allara.foodbasics.feature.account.create.CreateAccountActivity;

public interface CreateAccountCallback {
    void onAccountCreated(CreateAccountActivity createAccountActivity);
}
