// Stand-in for the flyer SDK (not served by any registry): the memory cache of page images.
package util;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Page and item images by URL, up to 16 MB. */
public final class BitmapCache extends LruCache<String, Bitmap> {
    private static BitmapCache instance;

    private BitmapCache() {
        super(16 * 1024 * 1024);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
