package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.view.View;

import com.allara.foodbasics.AppRunner;
import com.allara.maputils.location.LocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The locator shows the stand-in's stores in the list and as markers, by distance once the user's position is known. */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {
    /**
     * The server is started once per class, before the stores service first calls it.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void locatorShowsStoresByDistance() throws Exception {
        // The fine-location permission is granted before the locator opens, so it is already held
        // at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreScreen.loadStores();
        StoreFragment locator = StoreScreen.openLocator();

        // No position yet: by name; the first row shows its store and its address.
        assertEquals(Arrays.asList("Bank Street", "Dundas Street", "King Street East", "Queen Street West"), StoreScreen.listed(locator));
        // Row 0 is the first store in the name order asserted just above.
        View row = locator.storeListFragment.list.getChildAt(0);
        assertTrue(StoreScreen.texts(row).toString(), StoreScreen.texts(row).contains("Bank Street"));
        assertTrue(StoreScreen.texts(row).toString(), StoreScreen.texts(row).contains("1180 Bank St, Ottawa, ON K1S 3X7"));
        FakeMap map = FakeMap.readyOn(locator.mapFragment);
        // One marker per stored store, whether or not a position is known.
        assertEquals(4, locator.mapFragment.markerCollection.markerItems.size());

        // The location service reports a position in Hamilton: nearest first, map centred there.
        Location here = new Location("fused");
        here.setLatitude(43.25);
        here.setLongitude(-79.87);
        // The service instance is only built, not created, and is handed the position directly.
        Robolectric.buildService(LocationService.class).get().onLocationChanged(here);
        ShadowLooper.idleMainLooper();
        // Bank Street, the only Ottawa store in the search test, is now last.
        assertEquals(Arrays.asList("King Street East", "Queen Street West", "Dundas Street", "Bank Street"), StoreScreen.listed(locator));
        // The camera moves to the reported position; the 1e-6 tolerance absorbs double rounding.
        assertEquals(43.25, map.camera.target.latitude, 1e-6);
        assertTrue(locator.storeListFragment.adapter.userLocation != null);
    }
}
