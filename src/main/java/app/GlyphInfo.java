/*
 * Immutable description of one glyph: an image url, a rectangle given by x, y, width and height,
 * an advance, and a frame count with a per-frame delay. The only mutable state is a renderer built
 * from the glyph itself the first time it is asked for and kept afterwards. Equality and hashing
 * cover every field except that cached renderer.
 */
package app;

import java.util.Objects;

import net.minecraft.class_379;

public final class GlyphInfo implements class_379 {
    private final String url;
    private final int x, y, width, height, advance;
    private final int frameCount, frameDelayMillis;
    /**
     * Null until the first getGlyphRenderer call. Left out of equals and hashCode, so two equal
     * glyphs can hold different renderer instances.
     */
    private AnimatedSkin glyphRenderer;

    public GlyphInfo(String url, int x, int y, int width, int height, int advance, int frameCount, int frameDelayMillis) {
        // Only url is checked for null. The numeric values are stored as given, zero or negative
        // included.
        this.url = Objects.requireNonNull(url, "null url");
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.advance = advance;
        this.frameCount = frameCount;
        this.frameDelayMillis = frameDelayMillis;
    }

    /**
     * The advance is kept as an int and widened to float here.
     */
    public float getAdvance() {
        return advance;
    }

    public AnimatedSkin getGlyphRenderer() {
        if (glyphRenderer != null) {
            return glyphRenderer;
        } else {
            // The assignment both caches the new renderer and returns it, so later calls get the
            // same instance.
            return glyphRenderer = new AnimatedSkin(this);
        }
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getFrameDelayMillis() {
        return frameDelayMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GlyphInfo glyph = (GlyphInfo) obj;
        // The int fields are compared first, so the string comparison runs only when all of them
        // match.
        if (x != glyph.x) return false;
        if (y != glyph.y) return false;
        if (width != glyph.width) return false;
        if (height != glyph.height) return false;
        if (advance != glyph.advance) return false;
        if (frameCount != glyph.frameCount) return false;
        if (frameDelayMillis != glyph.frameDelayMillis) return false;
        return url.equals(glyph.url);
    }

    @Override
    public int hashCode() {
        // Folds every field into the hash with the multiplier 31, in the order equals checks them.
        // Any two glyphs that equals accepts therefore hash the same.
        int result = url.hashCode();
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + advance;
        result = 31 * result + frameCount;
        result = 31 * result + frameDelayMillis;
        return result;
    }
}
