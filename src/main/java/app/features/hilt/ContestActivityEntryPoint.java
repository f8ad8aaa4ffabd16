/*
 * Declares the hook that injects a ContestActivity through the activity's Hilt component.
 */
package app.features.hilt;

import com.allara.foodbasics.feature.plus.ContestActivity;

public interface ContestActivityEntryPoint {
    void inject(ContestActivity activity);
}
