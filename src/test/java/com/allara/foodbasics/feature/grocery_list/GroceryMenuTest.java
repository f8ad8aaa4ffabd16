/*
 * Exercises the grocery screen's menu with one flyer product and two typed products, Milk inserted
 * with its boolean set. Share is checked through the ACTION_SEND text wrapped in the chooser
 * intent. Clean is checked by what remains in the DAO and on screen. Clear is tried twice, first
 * dismissed with the negative button, then confirmed; the confirmed one must empty both the typed
 * and the flyer tables and turn sharing off. Each step builds on the state the step before left.
 */
package com.allara.foodbasics.feature.grocery_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.dao.GroceryProductDao;
import com.allara.foodbasics.model.FlyerProduct;
import com.allara.foodbasics.model.GroceryProduct;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.App;
import app.network.FenrolorService;

@RunWith(RobolectricTestRunner.class)
public class GroceryMenuTest {
    /**
     * Runs once, before the test method, so AppRunner.server() precedes the launch and the flyer
     * API call.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Share sends the list as text; clean removes the collected items; clear asks first, then empties the list. */
    @Test
    public void shareCleanAndClear() throws Exception {
        Activity navigation = AppRunner.launch();
        FlyerProduct flyer = new FenrolorService(navigation).getApi().getFlyerProductList(101, FenrolorService.ACCESS_TOKEN).blockingGet().get(0);
        flyer.toggleGroceryListState();
        GroceryProductDao dao = App.instance.getGroceryProductDao();
        // Only Milk is inserted with the boolean true, and after clean only Bread stays, matching
        // the menu's description of removing collected items.
        dao.insert(new GroceryProduct(null, "Bread", "Pain", 2, "whole wheat", false, 1));
        dao.insert(new GroceryProduct(null, "Milk", "Lait", 1, null, true, 2));
        GroceryListFragment fragment = GroceryScreen.open(navigation);
        RecyclerView list = fragment.binding.primaryRecycler;
        // clickMenuItem on the activity's shadow dispatches a menu item as if it were chosen from
        // the options menu.
        ShadowActivity screen = Shadows.shadowOf(navigation);

        screen.clickMenuItem(R.id.share);
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(navigation.getString(R.string.shopping_list_share_intro)));
        // Each line reads " - quantity X name"; the flyer product is listed with quantity 1.
        assertTrue(text, text.contains(" - 1 X " + flyer.getName() + "\n"));
        // Bread's note is matched in two parts, so the text between the opening bracket and the
        // note is not fixed.
        assertTrue(text, text.contains(" - 2 X Bread (") && text.contains("whole wheat)\n"));
        // Milk has no note, so its line ends at the name; being collected does not keep it out of
        // the share text.
        assertTrue(text, text.contains(" - 1 X Milk\n"));

        screen.clickMenuItem(R.id.clean);
        ShadowLooper.idleMainLooper();
        // saved(dao) reads the typed products only, which is why the flyer product does not count
        // here.
        assertEquals(1, GroceryScreen.saved(dao).size());
        // Headers are matched as literal English text here, unlike the string-resource lookups
        // elsewhere.
        assertEquals(Arrays.asList("# From the flyer", flyer.getName(), "# Products", "Bread"), GroceryScreen.rows(list));

        // Clear: "No" keeps the list, "Yes" empties both tables.
        screen.clickMenuItem(R.id.clear);
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button leaves Bread in place.
        assertEquals(1, GroceryScreen.saved(dao).size());
        screen.clickMenuItem(R.id.clear);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The typed and flyer tables are summed, so both must be empty.
        assertEquals(0, GroceryScreen.saved(dao).size() + GroceryScreen.saved(App.instance.getFlyerProductDao()).size());
        assertEquals(Arrays.asList(navigation.getString(R.string.grocery_list_empty)), GroceryScreen.rows(list));
        assertFalse(fragment.shareMenuItem.isEnabled());
    }
}
