/*
 * Component-side contract that injects dependencies into a store activity instance.
 */
package app.store;

import com.allara.foodbasics.feature.store.StoreActivity;

public interface StoreActivityInjector {
    void injectStoreActivity(StoreActivity activity);
}
