/*
 * Binds the map item collection to Circle objects; the constructor passes no context and no map to
 * the base class.
 */
package app.map.markers;

import com.google.android.gms.maps.model.Circle;

public final class CircleCollection<Item> extends MapItemCollection<Circle, Item> {
    protected CircleCollection() {
        super(null, null);
    }
}
