package app;

/**
 * A baked model whose quads are already on their emissive sprites; CachedBakedModel does not wrap
 * it.
 */
public interface SpriteQuadModel {
}
