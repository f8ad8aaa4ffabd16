/*
 * Checks how the grocery list groups what is saved. It first expects the single empty row and a
 * disabled share item. It then adds the first product of flyer lists 101 and 102 through
 * toggleGroceryListState, and one typed product through the DAO. After leaving and reopening the
 * screen it expects a flyer section header, the two flyer names in either order, and a product
 * section holding Milk.
 */
package com.allara.foodbasics.feature.grocery_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.FlyerProduct;
import com.allara.foodbasics.model.GroceryProduct;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.App;
import app.network.FenrolorService;
import app.network.FlyerApi;

@RunWith(RobolectricTestRunner.class)
public class GroceryListTest {
    /**
     * Runs once, before the test method, so AppRunner.server() precedes the launch and the API
     * calls below.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Empty list: the empty row, actions off; then flyer products (current and upcoming) and a typed product, in titled sections. */
    @Test
    public void listShowsSavedFlyerAndGroceryProductsInSections() throws Exception {
        Activity navigation = AppRunner.launch();
        GroceryListFragment fragment = GroceryScreen.open(navigation);
        assertEquals(Arrays.asList(navigation.getString(R.string.grocery_list_empty)), GroceryScreen.rows(fragment.binding.primaryRecycler));
        assertFalse(fragment.shareMenuItem.isEnabled());

        // Added as the flyer's add button does, from products the flyer API serves.
        FlyerApi api = new FenrolorService(navigation).getApi();
        // blockingGet blocks on the Rx call, so the product is in hand before the next line;
        // get(0) takes the first product of each list.
        FlyerProduct current = api.getFlyerProductList(101, FenrolorService.ACCESS_TOKEN).blockingGet().get(0);
        FlyerProduct upcoming = api.getFlyerProductList(102, FenrolorService.ACCESS_TOKEN).blockingGet().get(0);
        // Nothing else here stores these products, so they appear later only if the toggle itself
        // saves them.
        current.toggleGroceryListState();
        upcoming.toggleGroceryListState();
        App.instance.getGroceryProductDao().insert(new GroceryProduct("Milk"));

        // Switching to home and back rebuilds the grocery screen, so the reopened fragment
        // replaces the old reference.
        navigation.findViewById(R.id.navigation_home).performClick();
        ShadowLooper.idleMainLooper();
        fragment = GroceryScreen.open(navigation);
        RecyclerView list = fragment.binding.primaryRecycler;
        List<String> rows = GroceryScreen.rows(list);
        // Five rows: flyer header, two flyer products, product header and Milk; on failure the
        // message prints the actual rows.
        assertEquals(String.valueOf(rows), 5, rows.size());
        assertEquals("# " + navigation.getString(R.string.grocery_type_flyer), rows.get(0));
        // Compared as sets, because the test does not fix the order of the two flyer products.
        assertEquals(new HashSet<>(Arrays.asList(current.getName(), upcoming.getName())), new HashSet<>(rows.subList(1, 3)));
        assertEquals(Arrays.asList("# " + navigation.getString(R.string.grocery_type_product), "Milk"), rows.subList(3, 5));
        assertTrue(fragment.shareMenuItem.isEnabled());
    }
}
