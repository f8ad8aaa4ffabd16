/*
 * Declares the hook that injects a LegalActivity through the activity's Hilt component.
 */
package app.features.hilt;

import com.allara.foodbasics.feature.plus.LegalActivity;

public interface LegalActivityEntryPoint {
    void inject(LegalActivity legalActivity);
}
