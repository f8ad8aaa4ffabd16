package account;

import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;

/**
 * The generated component is cast to this type to inject the account activities.
 */
public interface AccountActivityInjector {
    /**
     * Each method fills the injected members of one account activity; CompleteAccountActivityBase
     * calls the first once per instance.
     */
    void injectCompleteAccountActivity(CompleteAccountActivity activity);

    void injectPreferenceActivity(PreferenceActivity activity);

    void injectChangePasswordActivity(ChangePasswordActivity activity);
}
