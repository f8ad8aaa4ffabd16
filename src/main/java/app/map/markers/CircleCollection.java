package app.map.markers;

import mapitems.CircleItem;
import mapmodel.Circle;

public final class CircleCollection<Item extends CircleItem> extends MapItemCollection<Circle, Item> {
    /**
     * Passes a null context and map to the base class.
     */
    protected CircleCollection() {
        super(null, null);
    }
}
