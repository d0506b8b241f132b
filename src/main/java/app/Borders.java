/*
 * Draws rectangle outlines as four filled strips, at thickness 1 or 2 with a fixed color each,
 * through one shared helper.
 */
package app;

import net.minecraft.class_332;
import net.minecraft.class_4587;

public final class Borders {
    public static void drawBorder(class_4587 matrices, int x, int y, int width, int height) {
        drawFrame(matrices, x, y, width, height, 1, 0xFFFFFFFF);
    }

    public static void drawThickBorder(class_4587 matrices, int x, int y, int width, int height) {
        drawFrame(matrices, x, y, width, height, 2, 0xFFFFEC00);
    }

    /**
     * Sides span the full height and top and bottom fill only the gap between them, so corners are
     * drawn once: width 10 and thickness 2 give the right strip x+8 to x+10 and the top strip x+2
     * to x+8.
     */
    private static void drawFrame(class_4587 matrices, int x, int y, int width, int height, int thickness, int color) {
        class_332.method_25294(matrices, x, y, x + thickness, y + height, color);
        class_332.method_25294(matrices, x + width - thickness, y, x + width, y + height, color);
        class_332.method_25294(matrices, x + thickness, y, x + width - thickness, y + thickness, color);
        class_332.method_25294(matrices, x + thickness, y + height - thickness, x + width - thickness, y + height, color);
    }
}
