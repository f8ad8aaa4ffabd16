package app.store;

import com.allara.foodbasics.feature.store.StoreInfoWindowFragment;

/**
 * Callback that receives a StoreInfoWindowFragment instance.
 */
public interface StoreInfoWindowFragmentVisitor {
    void visit(StoreInfoWindowFragment fragment);
}
