package app.map.markers;

import android.content.Context;
import android.os.RemoteException;

import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Map;
import java.util.Set;

import delegates.MarkerDelegate;
import guards.Guards;
import mapitems.MarkerItem;
import mapmodel.Marker;
import mapmodel.MarkerOptions;
import maps.GoogleMap;

/**
 * Manages a collection of Google Maps markers.
 *
 * @param <Item> The content to associate with this marker.
 */
public class StoreMarkerCollection<Item extends MarkerItem> extends MapItemCollection<Marker, Item> {

    public StoreMarkerCollection(Context context, GoogleMap map) {
        super(context, map);
    }

    /**
     * Creates a store marker
     */
    public final void addStore(Store store) {
        // The store builds its own marker options from this context.
        final MarkerOptions options = store.createMarkerOptions(context);
        final Marker marker;
        try {
            Guards.checkNotNull(options, "MarkerOptions must not be null.");
            final MarkerDelegate delegate = map.delegate.addMarker(options);
            // A null delegate yields a null key, so the store is then stored under null and
            // replaces any earlier null entry.
            marker = delegate != null ? new Marker(delegate) : null;
        } catch (RemoteException e) {
            // Remote failures are rethrown unchecked, so callers need no checked exception
            // handling.
            throw new RuntimeRemoteException(e);
        }
        markerItems.put(marker, store);
    }

    public final void clearMarkers() {
        // Every marker is removed from the map before the table is cleared, and a failure partway
        // leaves the table unchanged.
        for (Map.Entry marker : (Set<Map.Entry>) markerItems.entrySet()) {
            try {
                ((Marker) marker.getKey()).delegate.remove();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        markerItems.clear();
    }

    /**
     * Always false by default.
     */
    public boolean shouldRenderMarker(Marker marker, Item item) {
        return false;
    }
}
