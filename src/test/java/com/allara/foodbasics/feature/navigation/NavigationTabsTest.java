/*
 * Taps every bottom tab of the navigation screen in turn. After each tap it checks the attached
 * fragment's class and visibility, the selected state and icon resource of all five tabs, and the
 * logo or toolbar title. It also checks that the coupon tutorial dialog appears only once. Finally
 * it presses Back from Plus, which returns to Home, and presses Back again on Home, which finishes
 * the activity.
 */
package com.allara.foodbasics.feature.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.NavigationItem;
import com.allara.foodbasics.ui.DialogManager;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tapping each tab attaches its fragment and restyles the toolbar and tabs; Back returns to Home first. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTabsTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void eachTabShowsItsFragmentAndBackReturnsHome() throws Exception {
        NavigationActivity activity = (NavigationActivity) AppRunner.launch();

        // The first navigation shows the coupon tutorial; "got it" closes it.
        AlertDialog tutorial = DialogManager.getInstance().dialog;
        // The dialog is kept here so that assertSame below can prove no second tutorial was
        // created.
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.got_it).performClick();
        assertFalse(tutorial.isShowing());

        // The two arrays are matched by index. The order ends on Home, so the loop leaves Home
        // shown.
        int[] tabs = {R.id.navigation_flyer, R.id.navigation_grocery, R.id.navigation_coupon, R.id.navigation_plus, R.id.navigation_home};
        NavigationItem[] items = {NavigationItem.FLYER, NavigationItem.GROCERY_LIST, NavigationItem.COUPON, NavigationItem.PLUS, NavigationItem.HOME};
        for (int i = 0; i < tabs.length; i++) {
            View tab = activity.findViewById(tabs[i]);
            tab.performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.root);
            // Comparing the class, or null, gives a readable failure before isVisible below is
            // called on the fragment.
            assertEquals(items[i].getNavigationClass(), shown == null ? null : shown.getClass());
            assertTrue(shown.isVisible());
            for (int other : tabs) {
                View otherTab = activity.findViewById(other);
                assertEquals(other == tabs[i], otherTab.isSelected());
                NavigationItem item = (NavigationItem) otherTab.getTag();
                // Each tab view's tag holds its NavigationItem. getCreatedFromResId shows which
                // resource the icon was inflated from: the selected drawable for the tapped tab
                // and the plain one for each of the others.
                assertEquals(other == tabs[i] ? item.getSelectedDrawable() : item.getDrawable(),
                        shadowOf(((ImageView) otherTab.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            }
            assertEquals(items[i].isLogoVisible() ? View.VISIBLE : View.GONE, activity.findViewById(R.id.logo).getVisibility());
            // Flyer is left out of the title check. Every other tab without a logo must show its
            // item's name as the action bar title.
            if (!items[i].isLogoVisible() && items[i] != NavigationItem.FLYER) {
                assertEquals(activity.getString(items[i].getName()), activity.getSupportActionBar().getTitle().toString());
            }
        }
        // The tutorial showed once only.
        assertSame(tutorial, DialogManager.getInstance().dialog);

        // Back from another tab returns to Home; Back on Home leaves.
        activity.findViewById(R.id.navigation_plus).performClick();
        ShadowLooper.idleMainLooper();
        // Back from a tab other than Home switches to Home instead of finishing.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationItem.HOME, activity.currentItem);
        assertEquals(NavigationItem.HOME.getNavigationClass(), activity.getSupportFragmentManager().findFragmentById(R.id.root).getClass());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // This is asserted without idling the looper, so the activity is already finishing when
        // onBackPressed returns.
        assertTrue(activity.isFinishing());
    }
}
