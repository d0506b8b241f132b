/*
 * An immutable value that pairs an int character with a class_2583 style and a delay in
 * milliseconds. All three are set in the constructor and drive equals, hashCode and toString.
 */
package app;

import java.util.Objects;

import net.minecraft.class_2583;

/**
 * A single frame of a glyph animation: the character, its style and the delay in milliseconds.
 */
public final class GlyphAnimationFrame {
    private final int character;
    private final class_2583 style;
    private final int delayMillis;

    /**
     * No argument is checked, so style may be null and delayMillis may be zero or negative.
     */
    public GlyphAnimationFrame(final int character, final class_2583 style, final int delayMillis) {
        this.character = character;
        this.style = style;
        this.delayMillis = delayMillis;
    }

    public int getCharacter() {
        return this.character;
    }

    public class_2583 getStyle() {
        return this.style;
    }

    public int getDelayMillis() {
        return this.delayMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlyphAnimationFrame that = (GlyphAnimationFrame)o;
        // Objects.equals boxes the two ints and compares their values, and a null style matches
        // only another null style.
        return this.delayMillis == that.delayMillis && Objects.equals(this.character, that.character) && Objects.equals(this.style, that.style);
    }

    @Override
    public int hashCode() {
        // A null style counts as 0, so for character 65, a null style and delay 100 the hash is
        // (65*31+0)*31+100 = 62565.
        int result = this.character;
        result = 31 * result + (this.style != null ? this.style.hashCode() : 0);
        result = 31 * result + this.delayMillis;
        return result;
    }

    @Override
    public String toString() {
        // Prints character as its int value inside quotes, not as a glyph.
        return "GlyphAnimationFrame{" +
                "character='" + this.character + '\'' +
                ", style=" + this.style +
                ", delayMillis=" + this.delayMillis +
                '}';
    }
}
