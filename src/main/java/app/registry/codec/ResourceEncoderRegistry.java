/*
 * Keeps ResourceEncoderEntry pairs in a list, and getEncoder scans it under the registry lock. It
 * returns the encoder of the first entry whose class is the requested class or a supertype of it,
 * or null when none matches.
 */
package app.registry.codec;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ResourceEncoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class ResourceEncoderEntry<T> {
        public final Class<T> resourceClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }
    }

    public final synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
        int size = entries.size();

        // Order decides ties: with an Object entry listed before a Bitmap entry, a Bitmap query
        // gets the Object encoder.
        for(int i = 0; i < size; ++i) {
            ResourceEncoderEntry entry = (ResourceEncoderEntry)entries.get(i);
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder;
            }
        }

        return null;
    }
}
