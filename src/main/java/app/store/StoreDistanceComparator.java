/*
 * Orders Store objects for a StoreAdapter list. Each comparison reads the selected store id from
 * AppPreferences through the adapter's context. The adapter's userLocation decides the rest of the
 * order: without it the comparator sorts by name, and with it by distance.
 */
package app.store;

import android.content.Context;

import com.allara.foodbasics.feature.store.StoreAdapter;
import com.allara.foodbasics.model.Store;

import util.GeoUtils;

import drabezo.AppPreferences;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class StoreDistanceComparator implements Comparator {
    public final StoreAdapter adapter;

    public StoreDistanceComparator(StoreAdapter adapter) {
        this.adapter = adapter;
    }

    // The selected store comes first; the rest are sorted by distance when a location is known, else by name.
    @Override
    public final int compare(Object first, Object second) {
        Store store = (Store) first;
        Store other = (Store) second;
        StoreAdapter adapter = this.adapter;
        long id = store.getId();
        Context context = adapter.context;
        // When the first store is the selected one, the result is -1 at the end. When only the
        // second is selected, the result is 1.
        if (id != AppPreferences.getInstance(context).getStoreId()) {
            if (other.getId() != AppPreferences.getInstance(context).getStoreId()) {
                if (adapter.userLocation == null) {
                    String name = store.getName().toLowerCase().trim();
                    String otherName = other.getName().toLowerCase().trim();
                    // Both names are lowercased and trimmed first, so case and surrounding spaces
                    // do not affect order. The Canada-French collator then applies French accent
                    // ordering.
                    return Collator.getInstance(Locale.CANADA_FRENCH).compare(name, otherName);
                }
                // Stores without a geolocation: two of them compare as equal, and a located store
                // sorts before an unlocated one. An unlocated first store against a located second
                // one falls through to 1.
                if (store.getGeolocation() == null && other.getGeolocation() == null) {
                    return 0;
                }
                if (store.getGeolocation() != null) {
                    if (other.getGeolocation() == null) {
                        return -1;
                    }
                    // Ascending straight-line distance from the user, so nearer stores come first.
                    return Double.compare(GeoUtils.distance(adapter.userLocation, store.getGeolocation()), GeoUtils.distance(adapter.userLocation, other.getGeolocation()));
                }
            }
            return 1;
        }
        return -1;
    }
}
