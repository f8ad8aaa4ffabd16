/*
 * Menu listener that maps its type to a view model selection and then reloads the fragment.
 */
package feature.flyer.navigation;

import android.view.MenuItem;

public final class OptionMenuListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Type 0 selects 1, and any other value, such as 1 or 7, selects 5.
     */
    public final int type;
    public final FlyerNavigationFragment fragment;

    public OptionMenuListener(FlyerNavigationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Each choice is passed to the view model before reload runs.
        switch (this.type) {
            case 0:
                this.fragment.getViewModel().select(1);
                this.fragment.reload();
                // Returning true marks the click as handled.
                return true;
            default:
                this.fragment.getViewModel().select(5);
                this.fragment.reload();
                return true;
        }
    }
}
