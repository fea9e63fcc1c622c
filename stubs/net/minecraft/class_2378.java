package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's Registry: values by id, each id registered once.
 */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        synchronized (registry.entries) {
            if (registry.entries.containsKey(id)) {
                throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
            }
            registry.entries.put(id, value);
        }
        return value;
    }

    /**
     * Stand-in helper: the value registered under the id, or null.
     */
    public T get(class_2960 id) {
        synchronized (entries) {
            return entries.get(id);
        }
    }
}
