/*
 * Resolves a biome by identifier and caches it per world, looking it up again only when the world
 * read through class_310.method_1551() changes by reference; a null world uses the registry at
 * class_5458.field_25933.
 */
package app;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5458;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public final class BiomeLookup {

    private final class_2960 identifier;

    private class_1959 biome;

    private class_1937 world;

    /**
     * The world field starts null, so while the current world is also null, getBiome keeps this
     * result without a second lookup.
     */
    public BiomeLookup(class_2960 identifier) {
        this.identifier = identifier;
        var biomeRegistry = class_5458.field_25933;
        this.biome = biomeRegistry.method_10223(identifier);
    }

    public @Nullable class_1959 getBiome() {
        var thisWorld = class_310.method_1551().field_1687;
        if (thisWorld != this.world) {
            this.world = thisWorld;
            var biomeRegistry = this.world != null
                    ? this.world.method_30349().method_33309(class_2378.field_25114)
                    : class_5458.field_25933;

            this.biome = biomeRegistry.method_10223(this.identifier);
        }

        return this.biome;
    }

}
