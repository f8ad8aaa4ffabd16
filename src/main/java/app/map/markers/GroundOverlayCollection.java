/*
 * Binds the map item collection to GroundOverlay objects; the constructor passes no context and no
 * map to the base class.
 */
package app.map.markers;

import com.google.android.gms.maps.model.GroundOverlay;

public final class GroundOverlayCollection<Item> extends MapItemCollection<GroundOverlay, Item> {
    protected GroundOverlayCollection() {
        super(null, null);
    }
}
