package app;

/**
 * Public static fields that start null on each thread; nothing in this class assigns them. The
 * parser's hand-over is seen only by the thread that parses.
 */
public final class RenderRegistry {
    public static final ThreadLocal<GlyphAnimationFrame[]> pendingFrames = new ThreadLocal<>();
    public static final ThreadLocal<GlyphInfo> pendingImage = new ThreadLocal<>();
}
