/*
 * Declares how a fragment component injects a FlyerListFragment.
 */
package feature.flyer.navigation;

public interface FlyerDialogInjector {
    void inject(FlyerListFragment hub);
}
