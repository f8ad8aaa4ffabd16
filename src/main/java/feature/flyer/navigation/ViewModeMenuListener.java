/*
 * Menu listener that selects option 2 on the fragment's view model and then reloads the fragment.
 */
package feature.flyer.navigation;

import android.view.MenuItem;

public final class ViewModeMenuListener implements MenuItem.OnMenuItemClickListener {

    public final FlyerNavigationFragment fragment;

    public ViewModeMenuListener(FlyerNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.getViewModel().select(2);
        this.fragment.reload();
        // Returning true marks the click as handled, so nothing else acts on it.
        return true;
    }
}
