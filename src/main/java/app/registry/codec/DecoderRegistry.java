/*
 * Groups Glide ResourceDecoder entries into named buckets, and bucketKeys keeps each bucket once,
 * in the order it was first requested. getOrCreateEntries hands out a bucket's entry list,
 * creating it on first use. findResourceClasses then scans the buckets in that order and collects
 * the distinct resource classes whose decoder can take the given type and whose output fits the
 * transcode type. Both methods lock on the registry.
 */
package app.registry.codec;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.List;

public final class DecoderRegistry {
    public final java.util.ArrayList bucketKeys = new java.util.ArrayList();
    public final java.util.HashMap entriesByBucket = new java.util.HashMap();

    public static final class DecoderEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public DecoderEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }
    }

    /**
     * Returns the stored list itself, so entries added to it are seen by later lookups.
     */
    public final synchronized List<DecoderEntry<?, ?>> getOrCreateEntries(String bucket) {
        if (!bucketKeys.contains(bucket)) {
            bucketKeys.add(bucket);
        }

        List<DecoderEntry<?, ?>> entries = (List) entriesByBucket.get(bucket);
        if (entries == null) {
            entries = new ArrayList();
            entriesByBucket.put(bucket, entries);
        }
        return entries;
    }

    public final synchronized java.util.ArrayList findResourceClasses(Class resourceType, Class transcodeType) {
        java.util.ArrayList result = new java.util.ArrayList();

        for (java.lang.String bucket : (java.util.ArrayList<String>) bucketKeys) {
            java.util.List<?> entries = (java.util.List<?>) entriesByBucket.get(bucket);

            if (entries != null) {
                for (java.util.Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                    Object o = iterator.next();
                    DecoderEntry entry = (DecoderEntry) o;
                    // Example: an entry with dataClass InputStream and resourceClass Bitmap
                    // matches resourceType FileInputStream with transcodeType Object.
                    boolean match =
                            entry.dataClass.isAssignableFrom(resourceType) &&
                                    transcodeType.isAssignableFrom(entry.resourceClass);

                    // Keeps each class once, in first-found order across buckets.
                    if (match && !result.contains(entry.resourceClass)) {
                        result.add(entry.resourceClass);
                    }
                }
            }
        }

        return result;
    }
}
