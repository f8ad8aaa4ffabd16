/*
 * A Glide transformation that returns the resource it receives unchanged at any requested size and
 * adds no bytes to the disk cache key.
 */
package app.imaging;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * A shared raw-typed instance is enough because the class keeps no state.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // transform.ImageTransformation
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
