package app.map.markers;

import mapitems.TileOverlayItem;
import mapmodel.TileOverlay;

public final class TileOverlayCollection<Item extends TileOverlayItem> extends MapItemCollection<TileOverlay, Item> {
    /**
     * Constructed with a null context and map.
     */
    protected TileOverlayCollection() {
        super(null, null);
    }
}
