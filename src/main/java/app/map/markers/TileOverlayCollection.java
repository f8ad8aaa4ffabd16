/*
 * Binds the map item collection to TileOverlay objects; the constructor passes no context and no
 * map to the base class.
 */
package app.map.markers;

import com.google.android.gms.maps.model.TileOverlay;

public final class TileOverlayCollection<Item> extends MapItemCollection<TileOverlay, Item> {
    protected TileOverlayCollection() {
        super(null, null);
    }
}
