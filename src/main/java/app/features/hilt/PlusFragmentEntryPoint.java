/*
 * Declares the hook that injects a PlusFragment through the fragment's Hilt component.
 */
package app.features.hilt;

import com.allara.foodbasics.feature.plus.PlusFragment;

public interface PlusFragmentEntryPoint {
    void inject(PlusFragment plusFragment);
}
