package app.map.markers;

import android.content.Context;

import java.util.HashMap;

import com.google.android.gms.maps.GoogleMap;

/**
 * Manages a collection of map objects and the items associated with them.
 *
 * @param <Data> The map object
 * @param <Item> The content to associate with the map object.
 */
public abstract class MapItemCollection<Data, Item> {
    public final Context context;
    /**
     * Keys are map objects and values are the items they were created for; the map is raw, so
     * types are not checked.
     */
    public final HashMap markerItems = new HashMap<>();
    public final GoogleMap map;

    public MapItemCollection(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }
}
