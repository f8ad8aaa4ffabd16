// Stand-in for the flyer SDK (not served by any registry): puts fetched images into views.
package rendering;

import android.text.TextUtils;
import android.widget.ImageView;

import services.ServiceLocator;

/** Loads an image URL into an image view through the shared BitmapLoader. */
public final class ViewLoader {
    public void load(String url, ImageView into) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ServiceLocator.get(BitmapLoader.class).load(url, into::setImageBitmap);
    }
}
