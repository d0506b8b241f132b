// Stand-in for Minecraft's TextRenderer: measures and wraps text through its TextHandler, draws glyph quads, records every text it is asked to draw, and its string output draws a string glyph by glyph.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class class_327 {
    private final Function<class_2960, class_377> fontStorageAccessor;
    private final class_5225 field_24238;
    private final List<Drawn> drawn = new ArrayList<>();

    public class_327(Function<class_2960, class_377> fontStorageAccessor) {
        this.fontStorageAccessor = fontStorageAccessor;
        this.field_24238 = new class_5225((codePoint, style) ->
                method_27526(style.method_27708()).method_2011(codePoint).method_16798(style.method_10984()));
    }

    public class_377 method_27526(class_2960 id) {
        return fontStorageAccessor.apply(id);
    }

    public class_5225 method_27527() {
        return field_24238;
    }

    public int method_27525(class_5348 text) {
        return (int) Math.ceil(field_24238.getWidth(text));
    }

    public int method_30880(class_5481 text) {
        return (int) Math.ceil(field_24238.getWidth(text));
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (class_5348 line : field_24238.method_27495(text, width, class_2583.field_24360)) {
            lines.add(class_5481.of(line));
        }
        return lines;
    }

    /** Draws the text with its shadow; returns the x after it. */
    public int method_27517(class_4587 matrices, class_5481 text, float x, float y, int color) {
        return draw(matrices, text, x, y, color, true);
    }

    public int method_30881(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return draw(matrices, class_5481.of(text), x, y, color, true);
    }

    private int draw(class_4587 matrices, class_5481 text, float x, float y, int color, boolean shadow) {
        StringBuilder string = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            string.appendCodePoint(codePoint);
            return true;
        });
        drawn.add(new Drawn(string.toString(), x, y, color, shadow, new class_1159(matrices.method_23760().method_23761())));
        return (int) (x + field_24238.getWidth(text)) + (shadow ? 1 : 0);
    }

    /** Draws one glyph, a second time offset by the bold weight when bold. */
    public void method_1710(class_382 glyph, boolean bold, boolean italic, float weight, float x, float y,
            class_1159 matrix, class_4588 consumer, float red, float green, float blue, float alpha, int light) {
        glyph.draw(italic, x, y, matrix, consumer, red, green, blue, alpha, light);
        if (bold) {
            glyph.draw(italic, x + weight, y, matrix, consumer, red, green, blue, alpha, light);
        }
    }

    /** Every text drawn so far, in order. */
    public List<Drawn> getDrawn() {
        return Collections.unmodifiableList(drawn);
    }

    public record Drawn(String text, float x, float y, int color, boolean shadow, class_1159 matrix) {
    }

    /**
     * Draws a string character by character: the glyph of each code point from its style's font, in
     * the style's colour or the output's, bold drawn twice; strikethrough and underline are kept as
     * effects; the pen then moves on by the glyph's advance. The game's is an inner class of the
     * font: here the font is a field.
     */
    public static class class_5232 implements class_5224 {
        public final class_4597 field_24239;
        public final class_327 field_24240;
        private final boolean field_24241;
        private final float field_24242;
        private final float field_24243;
        private final float field_24244;
        private final float field_24245;
        private final float field_24246;
        private final class_1159 field_24247;
        private final class_6415 field_33997;
        private final int field_24249;
        public float field_24250;
        public float field_24251;
        private final List<class_382.class_328> effects = new ArrayList<>();

        /** The colour is ARGB; a shadow is drawn at a quarter of its brightness. */
        public class_5232(class_327 font, class_4597 buffers, float x, float y, int color, boolean shadow, class_1159 matrix,
                class_6415 mode, int light) {
            this.field_24240 = font;
            this.field_24239 = buffers;
            this.field_24250 = x;
            this.field_24251 = y;
            this.field_24241 = shadow;
            this.field_24242 = shadow ? 0.25F : 1.0F;
            this.field_24243 = (color >> 16 & 255) / 255.0F * field_24242;
            this.field_24244 = (color >> 8 & 255) / 255.0F * field_24242;
            this.field_24245 = (color & 255) / 255.0F * field_24242;
            this.field_24246 = (color >> 24 & 255) / 255.0F;
            this.field_24247 = matrix;
            this.field_33997 = mode;
            this.field_24249 = light;
        }

        @Override
        public boolean accept(int index, class_2583 style, int codePoint) {
            class_377 fonts = field_24240.method_27526(style.method_27708());
            class_379 glyph = fonts.method_2011(codePoint);
            class_382 renderer = style.method_10987() && codePoint != 32 ? fonts.method_2013(glyph) : fonts.method_2014(codePoint);
            boolean bold = style.method_10984();
            class_5251 color = style.method_10973();
            float red = color != null ? (color.method_27716() >> 16 & 255) / 255.0F * field_24242 : field_24243;
            float green = color != null ? (color.method_27716() >> 8 & 255) / 255.0F * field_24242 : field_24244;
            float blue = color != null ? (color.method_27716() & 255) / 255.0F * field_24242 : field_24245;
            if (!(renderer instanceof class_384)) {
                float offset = field_24241 ? glyph.method_16800() : 0.0F;
                field_24240.method_1710(renderer, bold, style.method_10966(), bold ? glyph.method_16799() : 0.0F, field_24250 + offset,
                        field_24251 + offset, field_24247, field_24239.getBuffer(renderer.method_24045(field_33997)), red, green, blue,
                        field_24246, field_24249);
            }
            float advance = glyph.method_16798(bold);
            float offset = field_24241 ? 1.0F : 0.0F;
            if (style.method_10986()) {
                method_27532(new class_382.class_328(field_24250 + offset - 1.0F, field_24251 + offset + 4.5F, field_24250 + offset + advance,
                        field_24251 + offset + 3.5F, 0.01F, red, green, blue, field_24246));
            }
            if (style.method_10965()) {
                method_27532(new class_382.class_328(field_24250 + offset - 1.0F, field_24251 + offset + 9.0F, field_24250 + offset + advance,
                        field_24251 + offset + 8.0F, 0.01F, red, green, blue, field_24246));
            }
            field_24250 += advance;
            return true;
        }

        protected void method_27532(class_382.class_328 effect) {
            effects.add(effect);
        }

        /** The strikethrough and underline effects so far, in order. */
        public List<class_382.class_328> getEffects() {
            return Collections.unmodifiableList(effects);
        }
    }

    public enum class_6415 {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }
}
