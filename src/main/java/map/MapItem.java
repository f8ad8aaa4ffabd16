package map;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Something shown as a marker on the store map.
 */
public interface MapItem {
    /**
     * Builds the options of this item's marker; the context gives access to resources.
     */
    MarkerOptions createMarkerOptions(Context context);
}
