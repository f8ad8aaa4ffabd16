/*
 * Component-side contract that injects dependencies into a choose-store activity instance.
 */
package app.store;

import com.allara.foodbasics.feature.store.ChooseStoreActivity;

public interface ChooseStoreInjector {
    void injectChooseStore(ChooseStoreActivity activity);
}
