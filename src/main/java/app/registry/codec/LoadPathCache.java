package app.registry.codec;

import androidx.collection.a_2;

import decode.DefaultDecoder;

import key.MultiClassKey;

import path.DecodePath;
import path.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    /**
     * Built only from Object classes and an empty list. It is shared by every key that has no real
     * path.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;

    // Stored in place of a missing load path
    static {
        Class dataClass = Object.class;
        List emptyList = Collections.emptyList();
        DefaultDecoder decoder = new DefaultDecoder();
        DecodePath<Object, Object, Object> decodePath = new DecodePath<>(dataClass, dataClass, dataClass, emptyList, decoder, null);
        List decodePaths2 = Collections.singletonList(decodePath);
        EMPTY_LOAD_PATH = new LoadPath<>(dataClass, dataClass, dataClass, decodePaths2, null);
    }

    public final a_2<MultiClassKey, LoadPath<?, ?, ?>> cache = new a_2<>();
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

    public final void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> loadPath) {
        a_2<MultiClassKey, LoadPath<?, ?, ?>> map = cache;
        synchronized (map) {
            // The key is made from all three classes. Putting the same three classes again
            // replaces the earlier path.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            // A null path is stored as the sentinel, so a recorded miss is different from a key
            // that was never stored.
            map.put(key, loadPath != null ? loadPath : EMPTY_LOAD_PATH);
        }
    }
}
