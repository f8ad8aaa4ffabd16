package app.imaging;

import com.bumptech.glide.g;

import java.security.MessageDigest;

import resource.ImageResource;
import transform.ImageTransformation;

/**
 * Transformation that hands back the resource it was given unchanged, whatever width and height
 * are requested.
 */
public final class IdentityTransformation<T> implements ImageTransformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // transform.ImageTransformation
    public final ImageResource transform(g glide, ImageResource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
