// Stand-in for Minecraft's TextRenderer: measures and wraps text through its TextHandler, draws glyph quads, and records every text it is asked to draw.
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

    public enum class_6415 {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }
}
