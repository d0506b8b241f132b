// Stand-in for Minecraft's DynamicRegistryManager: a world's registries, one per registry key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /** The registry under the key; an empty one is made the first time a key is asked for. */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_33309(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) registries.computeIfAbsent(key, k -> new class_2378<E>(k.method_29177().method_12832()));
    }
}
