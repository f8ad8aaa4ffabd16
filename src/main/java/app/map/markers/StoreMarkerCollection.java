package app.map.markers;

import android.content.Context;

import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;
import java.util.Set;


/**
 * Manages a collection of Google Maps markers.
 *
 * @param <Item> The content to associate with this marker.
 */
public class StoreMarkerCollection<Item> extends MapItemCollection<Marker, Item> {

    public StoreMarkerCollection(Context context, GoogleMap map) {
        super(context, map);
    }

    /**
     * Creates a store marker
     */
    public final void add(Store store) {
        // The store builds its own marker options from this context.
        final MarkerOptions options = store.createMarkerOptions(context);
        final Marker marker;
        // A null marker is a null key, so the store is then stored under null and replaces any
        // earlier null entry.
        marker = map.addMarker(options);
        markerItems.put(marker, store);
    }

    public final void clear() {
        // Every marker is removed from the map before the table is cleared, and a failure partway
        // leaves the table unchanged.
        for (Map.Entry marker : (Set<Map.Entry>) markerItems.entrySet()) {
            ((Marker) marker.getKey()).remove();
        }

        markerItems.clear();
    }

    /**
     * Always false by default.
     */
    public boolean shouldRenderMarker(Marker marker, Object item) {
        return false;
    }
}
