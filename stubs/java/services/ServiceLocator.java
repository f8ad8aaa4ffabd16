// Stand-in for the flyer SDK (not served by any registry): its shared service instances.
package services;

import java.util.HashMap;
import java.util.Map;

/** One instance per class, made with its no-argument constructor on first use. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
