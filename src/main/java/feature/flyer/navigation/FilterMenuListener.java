/*
 * Menu listener that selects option 4 on the fragment's view model and then reloads the fragment.
 */
package feature.flyer.navigation;

import android.view.MenuItem;

public final class FilterMenuListener implements MenuItem.OnMenuItemClickListener {

    public final FlyerNavigationFragment fragment;

    public FilterMenuListener(FlyerNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.getViewModel().select(4);
        this.fragment.reload();
        // Returning true marks the click as handled, so it goes no further.
        return true;
    }
}
