// Stand-in for the flyer SDK (not served by any registry): a flyer's page content, as parsed.
package storefront;

import java.util.ArrayList;
import java.util.List;

/** The parsed page content: the flyer's details and the layout of its pages. */
public final class StoreState {
    public StoreDetails storeDetails;
    public StoreLayout storeLayout;

    public static final class StoreDetails {
        public String flyerId;
        public String name;
        /** Null when the content names no page shortcuts. */
        public Wayfinder wayfinder;
    }

    /** Shortcuts to pages. */
    public static final class Wayfinder {
        public final List<WayfinderDelegate> delegates = new ArrayList<>();
    }

    public static final class WayfinderDelegate {
        public int page;
        public String label;
    }

    /** The pages, one under the other; sizes in flyer pixels. */
    public static final class StoreLayout {
        public float width;
        public float height;
        public final List<Page> pages = new ArrayList<>();
    }

    public static final class Page {
        public int number;
        public float width;
        public float height;
        public final List<Tile> tiles = new ArrayList<>();
        public final List<SourceItem> items = new ArrayList<>();
    }

    /** An image of part of a page. */
    public static final class Tile {
        public float x;
        public float y;
        public float width;
        public float height;
        public String imageUrl;
    }
}
