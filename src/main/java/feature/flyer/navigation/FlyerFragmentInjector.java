/*
 * Declares how a fragment component injects a FlyerFragment.
 */
package feature.flyer.navigation;

import com.allara.foodbasics.feature.flyer.FlyerFragment;

public interface FlyerFragmentInjector {
    void inject(FlyerFragment fragment);
}
