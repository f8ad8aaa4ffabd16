/*
 * Menu listener that selects option 3 on the fragment's view model and then reloads the fragment.
 */
package feature.flyer.navigation;

import android.view.MenuItem;

public final class SortMenuListener implements MenuItem.OnMenuItemClickListener {

    public final FlyerNavigationFragment fragment;

    public SortMenuListener(FlyerNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.getViewModel().select(3);
        this.fragment.reload();
        // Returning true marks the click as handled, so nothing else acts on it.
        return true;
    }
}
