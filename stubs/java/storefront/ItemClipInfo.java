// Stand-in for the flyer SDK (not served by any registry): the clip id of a flyer item.
package storefront;

/** Identifies a clippable item; the id is the flyer product id. */
public final class ItemClipInfo {
    public final long id;

    public ItemClipInfo(long id) {
        this.id = id;
    }
}
