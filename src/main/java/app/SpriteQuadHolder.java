package app;

import net.minecraft.class_777;

/**
 * Implemented on every baked quad (app.mixin.BakedQuadMixin).
 */
public interface SpriteQuadHolder {

    /**
     * The quad moved onto its sprite's emissive sprite, made once and kept; null when the sprite
     * has no emissive sprite.
     */
    class_777 getEmissiveQuad();
}
