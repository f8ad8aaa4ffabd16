/*
 * Declares how a fragment component injects a FlyerCategoryFragment.
 */
package feature.flyer.navigation;

public interface CategoryFragmentInjector {
    void inject(FlyerCategoryFragment categoryFragment);
}
