/*
 * Opens the store locator, taps the marker of store 203 and checks what the info window does. It
 * loads the stores, opens the locator, readies a map on its map fragment and looks up the marker
 * through the fragment's marker-to-store map. The info window is found by its "InfoWindow" tag and
 * must show "King Street East". A tap on its body starts the store detail with that store. With a
 * store choice pending, a tap on select saves the store, shows a toast, starts the navigation
 * screen and finishes the locator.
 */
package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.Marker;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import drabezo.AppPreferences;

/** A marker tap shows the store's info window: its body opens the detail, "select" chooses the store. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoWindowTest {
    @BeforeClass
    public static void startServer() {
        // Runs once, before the test.
        AppRunner.server();
    }

    @Test
    public void infoWindowOpensDetailAndSelects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreScreen.loadStores();
        StoreFragment locator = StoreScreen.openLocator();
        FakeMap map = FakeMap.readyOn(locator.mapFragment);

        // If no store has id 203, king stays null.
        Marker king = null;
        for (Object entry : locator.mapFragment.markerCollection.markerItems.entrySet()) {
            if (((Store) ((Map.Entry) entry).getValue()).getId() == 203) {
                king = (Marker) ((Map.Entry) entry).getKey();
            }
        }
        map.click(king);
        // The info window is added after the click has been handled, so the looper must run before
        // the tag lookup can find it.
        ShadowLooper.idleMainLooper();
        StoreInfoWindowFragment window = (StoreInfoWindowFragment) locator.mapFragment.getChildFragmentManager().findFragmentByTag("InfoWindow");
        assertTrue(StoreScreen.texts(window.requireView()).contains("King Street East"));

        window.requireView().findViewById(R.id.container).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call only sees what
        // the select tap starts.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, ((Store) detail.getParcelableExtra("store")).getId());

        // Chosen while a store choice was pending: saved, told, and on to the app's tabs.
        AppPreferences.getInstance(app).getPreferences().edit().putBoolean("store_selection_pending", true).commit();
        ShadowLooper.idleMainLooper();
        window.requireView().findViewById(R.id.select).performClick();
        // The id is read back as a long, hence 203L.
        assertEquals(203L, AppPreferences.getInstance(app).getStoreId());
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(locator.requireActivity().isFinishing());
    }
}
