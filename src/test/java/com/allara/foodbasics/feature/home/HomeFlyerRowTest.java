/*
 * Checks the Home tab's flyer row. It waits until flyer products arrive and checks that the
 * publications request was made for store 201. It then expects five products, a hidden error and a
 * non-empty week label, and checks that tapping a product opens its detail. Finally it stops the
 * server and reloads, expecting an empty row, a visible error and a cleared week label.
 */
package com.allara.foodbasics.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;
import com.allara.foodbasics.model.FlyerProduct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFlyerRowTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void productsOfTheCurrentFlyerOpenTheirDetailAndAFailureShowsTheError() throws Exception {
        Activity activity = AppRunner.launch();
        HomeFragment home = (HomeFragment) HomeSteps.shown(activity);
        // Polls the main looper until the flyer adapter holds products, which also means the
        // publications request has been recorded.
        HomeSteps.await(() -> !home.flyerAdapter.items.isEmpty());

        // The selected store's (201) current flyer is 101: its five products of display types 1 and 5.
        assertTrue(AppRunner.server.received("/flyerkit/v4.0/publications/").get(0).query().contains("store_code=201"));
        assertEquals(5, home.flyerAdapter.getItemCount());
        assertEquals(View.GONE, home.flyerError.getVisibility());
        assertTrue(home.weekText.getText().length() > 0);

        // A product tap opens its detail.
        FlyerProduct first = (FlyerProduct) home.flyerAdapter.items.get(0);
        home.listFlyerProduct.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlyerProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product in the detail intent is matched to the tapped one by id.
        assertEquals(first.getId(), ((FlyerProduct) detail.getParcelableExtra("flyerProduct")).getId());

        // With the flyer server unreachable, the row empties and shows its error.
        AppRunner.server.stop();
        // With the server stopped, loadData repeats the row's requests, and they now fail.
        home.loadData();
        HomeSteps.await(() -> home.flyerError.getVisibility() == View.VISIBLE);
        assertTrue(home.flyerAdapter.items.isEmpty());
        assertEquals("", home.weekText.getText().toString());
    }
}
