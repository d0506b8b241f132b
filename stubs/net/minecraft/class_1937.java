// Stand-in for Minecraft's World: its registries and the biome at each block position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
    private final class_5455 registryManager = new class_5455();
    /** Biomes set per block position; any other position has the default biome. */
    public final Map<class_2338, class_1959> biomes = new HashMap<>();
    public class_1959 defaultBiome;

    protected class_1937() {
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return class_6880.method_40223(biomes.getOrDefault(pos, defaultBiome));
    }
}
