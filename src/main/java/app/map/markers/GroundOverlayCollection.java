package app.map.markers;

import mapitems.GroundOverlayItem;
import mapmodel.GroundOverlay;

public final class GroundOverlayCollection<Item extends GroundOverlayItem> extends MapItemCollection<GroundOverlay, Item> {
    /**
     * Constructed with a null context and map.
     */
    protected GroundOverlayCollection() {
        super(null, null);
    }
}
