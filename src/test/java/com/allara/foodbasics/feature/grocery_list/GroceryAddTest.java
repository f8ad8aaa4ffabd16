/*
 * Drives the grocery list's search box. Typing a term fills the secondary recycler with proposals,
 * and each way of choosing one inserts a GroceryProduct through the DAO: picking a proposal,
 * picking the typed-term row, or submitting from the keyboard. The checks at the end expect the
 * saved names and the primary list in the order the three were added, so the steps must stay in
 * this order.
 */
package com.allara.foodbasics.feature.grocery_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.GroceryProduct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class GroceryAddTest {
    /**
     * Runs once, before the test method, so AppRunner.server() precedes the launch.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Typing proposes the matching search_proposal entries and the typed term; a pick, the term row and a submit each add a product. */
    @Test
    public void searchProposesEntriesAndPickingOneAddsAGroceryProduct() throws Exception {
        Activity navigation = AppRunner.launch();
        GroceryListFragment fragment = GroceryScreen.open(navigation);
        RecyclerView proposals = fragment.binding.secondaryRecycler;
        fragment.searchMenuItem.expandActionView();
        SearchView search = (SearchView) fragment.searchMenuItem.getActionView();

        // Passing false changes the query without submitting it.
        search.setQuery("ch", false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, proposals.getVisibility());
        // For "ch" the proposals are the two matching entries, followed by the typed term itself
        // as the last row.
        assertEquals(Arrays.asList("Cheese", "Chicken", "ch"), GroceryScreen.rows(proposals));
        // Child 1 is "Chicken", going by the order just checked.
        proposals.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, proposals.getVisibility());
        // The list was empty before, so the first loaded product is the one just picked; its
        // English and French descriptions come from the proposal entry.
        GroceryProduct chicken = App.instance.getGroceryProductDao().loadAll().get(0);
        assertEquals(Arrays.asList("Chicken", "Poulet"), Arrays.asList(chicken.getDescriptionEn(), chicken.getDescriptionFr()));

        // The row for the typed term, then a submit from the keyboard.
        search.setQuery("oat milk", false);
        // Checked without idling the looper, so the proposals must follow the text change at once.
        assertEquals(Arrays.asList("oat milk"), GroceryScreen.rows(proposals));
        proposals.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Passing true submits, so the typed text is added without choosing a row.
        search.setQuery("Tea", true);
        ShadowLooper.idleMainLooper();

        List<String> saved = new ArrayList<>();
        for (GroceryProduct product : App.instance.getGroceryProductDao().loadAll()) {
            saved.add(product.getName());
        }
        assertEquals(Arrays.asList("Chicken", "oat milk", "Tea"), saved);
        // Header rows appear in rows() as "# " followed by the section title, as in the other
        // grocery tests.
        assertEquals(Arrays.asList("# Products", "Chicken", "oat milk", "Tea"), GroceryScreen.rows(fragment.binding.primaryRecycler));
    }
}
