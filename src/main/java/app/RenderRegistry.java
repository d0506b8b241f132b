package app;

/**
 * Public static fields that start null; nothing in this class assigns them.
 */
public final class RenderRegistry {
    public static GlyphAnimationFrame[] entries;
    public static GlyphInfo registry;
}
