/*
 * Checks the order StoreAdapter gives four hand-built stores, with store 4 saved as the chosen
 * one. Without a position, the constructor's order puts Chosen first, then the rest by name:
 * "eglise" comes before "Érable" (g before r, accent and case aside), and both come before "Zoo".
 * With a position at latitude 45.1, the distance comparator keeps Chosen first. Zoo (0.1 away)
 * comes next, then eglise (1.1 away), then Érable, which has no location, last.
 */
package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import drabezo.AppPreferences;

/** The list's order: the chosen store first; by name (French collation) without a position; by distance with one, stores without a location last. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void chosenFirstThenByNameOrDistance() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setStoreId(4);
        List<Store> stores = Arrays.asList(store(1, "Zoo", 45.0), store(2, "Érable", null), store(3, "eglise", 44.0), store(4, "Chosen", 50.0));

        assertEquals(Arrays.asList("Chosen", "eglise", "Érable", "Zoo"), names(new StoreAdapter(app, stores)));

        StoreAdapter adapter = new StoreAdapter(app, stores);
        // Must be set before the sort, since the comparator is given the adapter.
        adapter.userLocation = new LatLng(45.1, 0);
        adapter.items.sort(new app.store.StoreDistanceComparator(adapter));
        assertEquals(Arrays.asList("Chosen", "Zoo", "eglise", "Érable"), names(adapter));
    }

    /**
     * A null latitude leaves the store without a geolocation; longitude is always 0, so distances
     * differ only by latitude.
     */
    private static Store store(long id, String name, Double latitude) {
        Store store = new Store();
        store.setId(id);
        store.setName(name);
        store.setGeolocation(latitude == null ? null : new LatLng(latitude, 0));
        return store;
    }

    private static List<String> names(StoreAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Store store : adapter.items) {
            names.add(store.getName());
        }
        return names;
    }
}
