package deleteaccount;

import com.allara.foodbasics.feature.account.delete.DeleteAccountActivity;

/**
 * The generated component is cast to this type to inject a DeleteAccountActivity.
 */
public interface DeleteAccountActivityInjector {
    /**
     * Implemented by the generated activity component; reached by casting generatedComponent().
     */
    void injectDeleteAccountActivity(DeleteAccountActivity activity);
}
