package feature.flyer.navigation;

import io.reactivex.rxjava3.functions.Action;

/**
 * Shows the fetched flyer, with the back button flag captured when it was built.
 */
public final class FlagRunnable implements Action {

    public final FlyerNavigationFragment fragment;
    public final boolean flag;

    public FlagRunnable(
            FlyerNavigationFragment fragment,
            boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        FlyerNavigationFragment fragment = this.fragment;
        fragment.showFlyerPage(flag);
    }
}
