/*
 * Snapshots an entity's type, id, biome and a random seed when constructed, then holds a renderer,
 * model and texture that start null. setRenderData fills all three together and clearRenderData
 * empties all three together. The snapshot fields are final, so they never change after
 * construction.
 */
package app;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_897;

import org.jetbrains.annotations.Nullable;

public final class EntityRenderData {
    private final class_1299<?> entityType;
    private final int entityId;

    private final class_1959 biome;

    private final double randomSeed;

    @Nullable
    private class_897<?> renderer;
    @Nullable
    private RenderModel model;
    @Nullable
    private class_2960 texture;

    public EntityRenderData(class_1297 entity) {
        this.entityType = entity.method_5864();
        this.entityId = entity.method_5628();
        // Looks up the biome at the entity's block position once, at construction; later movement
        // of the entity does not change this stored value.
        this.biome = entity.method_37908().method_23753(entity.method_24515()).comp_349();
        // nextDouble gives a value in [0, 1), chosen once per instance and kept for its lifetime.
        this.randomSeed = ThreadLocalRandom.current().nextDouble();
    }

    public class_1299<?> getEntityType() {
        return entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public class_1959 getBiome() {
        return biome;
    }

    public double getRandomSeed() {
        return randomSeed;
    }

    @Nullable
    public class_897<?> getRenderer() {
        return renderer;
    }

    @Nullable
    public RenderModel getModel() {
        return model;
    }

    @Nullable
    public class_2960 getTexture() {
        return texture;
    }

    /**
     * Stores the three arguments as given, with no null checks, replacing any earlier set.
     */
    public void setRenderData(RenderModel model, class_897<?> renderer, class_2960 texture) {
        this.renderer = renderer;
        this.model = model;
        this.texture = texture;
    }

    public void clearRenderData() {
        this.renderer = null;
        this.model = null;
        this.texture = null;
    }
}
