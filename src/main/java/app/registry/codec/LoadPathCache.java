/*
 * Caches Glide LoadPath objects keyed by the data, resource and transcode classes. put writes
 * under the map's own lock. A null path is stored as EMPTY_LOAD_PATH, so a key cached as having no
 * path is kept apart from a key never stored, since the map's get returns null only for the
 * latter.
 */
package app.registry.codec;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;

    // Stored in place of a missing load path
    static {
        // Builds a path over Object with no decoders, one decode path and a UnitTranscoder.
        Class dataClass = Object.class;
        List emptyList = Collections.emptyList();
        UnitTranscoder decoder = new UnitTranscoder();
        DecodePath<Object, Object, Object> decodePath = new DecodePath<>(dataClass, dataClass, dataClass, emptyList, decoder, null);
        List decodePaths2 = Collections.singletonList(decodePath);
        EMPTY_LOAD_PATH = new LoadPath<>(dataClass, dataClass, dataClass, decodePaths2, null);
    }

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

    public final void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> loadPath) {
        ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> map = cache;
        synchronized (map) {
            // A fresh key per call still replaces earlier entries, because MultiClassKey compares
            // its three classes.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            map.put(key, loadPath != null ? loadPath : EMPTY_LOAD_PATH);
        }
    }
}
