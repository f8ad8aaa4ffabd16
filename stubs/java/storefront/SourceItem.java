// Stand-in for the flyer SDK (not served by any registry): one item of a flyer page.
package storefront;

/** An item as the page content describes it; x, y, width and height are in flyer pixels. */
public final class SourceItem {
    public float x;
    public float y;
    public float width;
    public float height;
    public int itemType;
    public String imageUrl;
    public String name;
    public String prePrice;
    public String price;
    public String saleStory;
    /** Null for an item that can't be clipped. */
    public ItemClipInfo clipInfo;
}
