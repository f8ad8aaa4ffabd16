/*
 * Declares how a fragment component injects a FlyerNavigationFragment.
 */
package feature.flyer.navigation;

public interface FlyerListInjector {
    void inject(FlyerNavigationFragment hub);
}
