// Stand-in for Minecraft's OrderedText: a text laid out for drawing, walked character by character with its styles.
package net.minecraft;

import java.util.Optional;

@FunctionalInterface
public interface class_5481 {
    /** Hands every character to the visitor in order; returns false if the visitor stopped the walk. */
    boolean accept(class_5224 visitor);

    static class_5481 of(class_5348 text) {
        return visitor -> {
            int[] index = {0};
            return text.visit((style, string) -> {
                for (int i = 0; i < string.length(); ) {
                    int codePoint = string.codePointAt(i);
                    if (!visitor.accept(index[0]++, style, codePoint)) {
                        return Optional.of(Boolean.FALSE);
                    }
                    i += Character.charCount(codePoint);
                }
                return Optional.empty();
            }, class_2583.field_24360).isEmpty();
        };
    }
}
