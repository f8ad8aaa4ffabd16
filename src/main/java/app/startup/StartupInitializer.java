/*
 * Runs the app's startup Initializer classes. discoverComponents collects those listed in manifest
 * metadata and builds each one, and initializeComponent builds a component's dependencies
 * depth-first before calling its own create. Results are cached per class in
 * initializedComponents, so each initializer runs once per StartupInitializer. A set of classes
 * currently being built detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.startup.StartupException;

import com.metro.foodbasics.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;

public final class StartupInitializer {
    public static final Object lock = new Object();
    public final HashSet discoveredInitializers;
    public final HashMap initializedComponents;
    public final Context context;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    public static volatile StartupInitializer instance;

    public StartupInitializer(@NonNull Context context) {
        // Keeps the application context, so the long-lived instance does not hold the context it
        // was given.
        this.context = context.getApplicationContext();
        this.discoveredInitializers = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    @NonNull
    public static StartupInitializer getInstance(@NonNull Context context) {
        // The context argument matters only on the first call; later calls return the existing
        // instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        final var startupKey = context.getString(R.string.androidx_startup);
        if (metadata == null) {
            return;
        }
        try {
            final var initializing = new HashSet();
            final var keys = metadata.keySet();
            final var iterator = keys.iterator();
            for (;;) {
                if (!iterator.hasNext()) {
                    break;
                }
                String key = iterator.next();
                String value = metadata.getString(key, null);
                // Only keys whose value equals the androidx_startup string are loaded as class
                // names. Classes that do not implement Initializer are skipped, and a name that
                // cannot be loaded ends in StartupException.
                if (startupKey.equals(value)) {
                    final var clazz = Class.forName(key);
                    if (Initializer.class.isAssignableFrom(clazz)) {
                        discoveredInitializers.add(clazz);
                    }
                }
            }
            // One initializing set is shared across all discovered roots; it is empty again after
            // each successful build.
            final var componentIterator = discoveredInitializers.iterator();
            for (;;) {
                if (!componentIterator.hasNext()) {
                    break;
                }
                Class component = (Class) componentIterator.next();
                initializeComponent(component, initializing);
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    @NonNull
    public final Object initializeComponent(
            @NonNull Class initializer,
            @NonNull HashSet initializing) {
        if (androidx.tracing.Trace.isEnabled()) {
            Trace.beginSection(initializer.getSimpleName());
        }
        try {
            // The set holds the chain being built. For example, if A depends on B and B on A,
            // building A adds A, building B adds B, and then B's dependency A is found here. The
            // IllegalStateException is caught in B's build and surfaces as StartupException.
            if (initializing.contains(initializer)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", initializer.getName()
                );
                throw new IllegalStateException(message);
            }
            Object component;
            if (!initializedComponents.containsKey(initializer)) {
                initializing.add(initializer);
                try {
                    // Each initializer needs a no-argument constructor. Any failure while
                    // building, including one in a dependency, is wrapped in StartupException.
                    Initializer initializerInstance = (Initializer) initializer.getDeclaredConstructor().newInstance();
                    List dependencies = initializerInstance.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        for (Class dependency; iterator.hasNext(); ) {
                            dependency = (Class) iterator.next();
                            // Dependencies already built are skipped, so a shared dependency is
                            // created once.
                            if (!initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    component = initializerInstance.create(context);
                    // Removed from the chain only after create returns, then cached for later
                    // lookups.
                    initializing.remove(initializer);
                    initializedComponents.put(initializer, component);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            } else {
                component = initializedComponents.get(initializer);
            }
            return component;
        } finally {
            Trace.endSection();
        }
    }
}
