/*
 * Callback that receives a store detail activity to act on.
 */
package app.store;

import com.allara.foodbasics.feature.store.StoreDetailActivity;

public interface StoreDetailActivityVisitor {
    void visit(StoreDetailActivity activity);
}
