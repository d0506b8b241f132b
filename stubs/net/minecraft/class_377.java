// Stand-in for Minecraft's FontStorage: one font's glyphs, every one a fixed advance, with renderers cut from 256-glyph texture pages.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class class_377 {
    private static final float ADVANCE = 6.0F;
    private static final class_379 GLYPH = () -> ADVANCE;
    private static final class_382 EMPTY = new class_384();

    private final class_2960 id;
    private final Map<Integer, class_382> renderers = new HashMap<>();
    private final Random random = new Random();

    public class_377(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public class_379 method_2011(int codePoint) {
        return GLYPH;
    }

    /** The renderer of a code point: blank for whitespace, otherwise its cell on page codePoint / 256. */
    public class_382 method_2014(int codePoint) {
        if (Character.isWhitespace(codePoint)) {
            return EMPTY;
        }
        return renderers.computeIfAbsent(codePoint, cp -> {
            class_2960 page = new class_2960(id.method_12836(), id.method_12832() + "/" + Integer.toHexString(cp >> 8));
            int cell = cp & 0xFF;
            float u = (cell % 16) / 16.0F, v = (cell / 16) / 16.0F;
            return new class_382(class_1921.method_23028(page), class_1921.method_23030(page), class_1921.method_37345(page),
                    u, u + 1 / 16.0F, v, v + 1 / 16.0F, 0.0F, ADVANCE - 1.0F, 0.0F, 8.0F);
        });
    }

    /** A random printable glyph of the same advance, as obfuscated text shows. */
    public class_382 method_2013(class_379 glyph) {
        return method_2014(33 + random.nextInt(94));
    }
}
