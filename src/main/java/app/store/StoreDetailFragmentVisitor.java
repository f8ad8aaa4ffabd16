/*
 * Callback that receives a store detail fragment to act on.
 */
package app.store;

import com.allara.foodbasics.feature.store.StoreDetailFragment;

public interface StoreDetailFragmentVisitor {
    void visit(StoreDetailFragment fragment);
}
