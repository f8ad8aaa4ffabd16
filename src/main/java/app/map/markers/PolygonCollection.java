/*
 * Binds the map item collection to Polygon objects; the constructor passes no context and no map
 * to the base class.
 */
package app.map.markers;

import com.google.android.gms.maps.model.Polygon;

public final class PolygonCollection<Item> extends MapItemCollection<Polygon, Item> {
    protected PolygonCollection() {
        super(null, null);
    }
}
