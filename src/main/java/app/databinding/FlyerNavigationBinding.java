/*
 * Converts a loaded drawable resource by checking its concrete type. A bitmap drawable has its
 * bitmap wrapped as a pooled bitmap resource and handed to the bitmap transcoder. A GIF drawable
 * goes unchanged to the drawable transcoder. Any other drawable gives null. The three
 * collaborators are held as plain Objects and cast on every call, so a wrongly typed argument
 * fails only when transcode runs.
 */
package app.databinding;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class FlyerNavigationBinding implements ResourceTranscoder {
    /**
     * Cast to BitmapPool each time a bitmap drawable is transcoded, and given to the wrapping
     * bitmap resource.
     */
    public final Object pool;
    public final Object bitmapTranscoder;
    public final Object drawableTranscoder;

    public FlyerNavigationBinding(Object obj, Object obj2, Object obj3) {
        this.pool = obj;
        this.bitmapTranscoder = obj2;
        this.drawableTranscoder = obj3;
    }

    @Override
    public final Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain turns the raw bitmap into a Resource tied to the pool, which
            // is the form the bitmap transcoder accepts; the original drawable resource is not
            // passed on in this branch.
            return ((ResourceTranscoder) this.bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.pool), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.drawableTranscoder).transcode(toTranscode, options);
        }
        // Reached for drawables that are neither bitmap nor GIF, for example a ColorDrawable.
        return null;
    }
}
