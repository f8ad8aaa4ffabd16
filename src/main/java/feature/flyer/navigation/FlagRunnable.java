package feature.flyer.navigation;

/**
 * Runs update with the flag captured when it was built.
 */
public final class FlagRunnable implements fd.a_2 {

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
        fragment.update(flag);
    }
}
