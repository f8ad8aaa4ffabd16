package app.map;

import androidx.fragment.app.Fragment;

import com.allara.foodbasics.feature.store.StoreInfoWindowFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

/**
 * Marker position, tag and the fragment shown in its info window,
 * compared by value.
 */
public final class StoreMarker {

    /**
     * Tag of a marker.
     */
    public static final class MarkerTag implements Serializable {

        /**
         * Vertical offset the window is positioned above.
         */
        public final int value;

        /**
         * margin is not stored; only value is kept and compared.
         */
        public MarkerTag(int margin, int value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof MarkerTag) {
                return ((MarkerTag) obj).value == value;
            }
            // Falls back to identity comparison, which is false for any other type or null.
            return super.equals(obj);
        }
    }

    /**
     * Position of the marker.
     */
    public final LatLng position;

    /**
     * Tag of the marker.
     */
    public final MarkerTag tag;

    /**
     * Fragment shown in the info window of the marker.
     */
    public final Fragment fragment;

    @Override
    public final boolean equals(Object obj) {
        // Uses & so all three operands are evaluated; a null position or tag on the other marker
        // throws. The fragment is compared by identity.
        if (obj instanceof StoreMarker) {
            StoreMarker marker = (StoreMarker)obj;
            // every part is compared, without short-circuit
            return
                    marker.position.equals(position)
                            & marker.tag.equals(tag)
                            & marker.fragment == fragment;
        } else {
            return super.equals(obj);
        }
    }

    public StoreMarker(Marker marker, MarkerTag tag, StoreInfoWindowFragment fragment) {
        LatLng markerPosition;
        // The position is read once here; the final field does not follow later changes.
        markerPosition = marker.getPosition();
        this.position = markerPosition;
        this.tag = tag;
        this.fragment = fragment;
    }
}
