package app.map.markers;

import mapitems.PolygonItem;
import mapmodel.Polygon;

public final class PolygonCollection<Item extends PolygonItem> extends MapItemCollection<Polygon, Item> {
    /**
     * Built with a null context and map, so nothing in this collection can reach a map.
     */
    protected PolygonCollection() {
        super(null, null);
    }
}
