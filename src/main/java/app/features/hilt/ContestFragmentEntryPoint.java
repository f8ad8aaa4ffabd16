/*
 * Declares the hook that injects a ContestFragment through the fragment's Hilt component.
 */
package app.features.hilt;

import com.allara.foodbasics.feature.plus.ContestFragment;

public interface ContestFragmentEntryPoint {
    void inject(ContestFragment fragment);
}
