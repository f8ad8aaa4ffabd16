package app.store;

import com.allara.foodbasics.feature.store.StoreListFragment;

/**
 * Callback that receives a StoreListFragment instance.
 */
public interface StoreListFragmentVisitor {
    void visit(StoreListFragment fragment);
}
