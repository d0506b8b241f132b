// Stand-in for Minecraft's DrawableHelper: fills, gradients, textured quads and centred or shadowed text, recorded through the tessellator and the font.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_1159 matrix = matrices.method_23760().method_23761();
        if (x1 < x2) {
            int t = x1; x1 = x2; x2 = t;
        }
        if (y1 < y2) {
            int t = y1; y1 = y2; y2 = t;
        }
        class_287 buffer = class_289.method_1348().method_1349();
        RenderSystem.setShader(class_757::method_34540);
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        buffer.method_22918(matrix, x1, y2, 0.0F).method_39415(color).method_1344();
        buffer.method_22918(matrix, x2, y2, 0.0F).method_39415(color).method_1344();
        buffer.method_22918(matrix, x2, y1, 0.0F).method_39415(color).method_1344();
        buffer.method_22918(matrix, x1, y1, 0.0F).method_39415(color).method_1344();
        class_289.method_1348().method_1350();
    }

    protected static void method_27533(class_1159 matrix, class_287 buffer, int x1, int y1, int x2, int y2, int z,
            int colorStart, int colorEnd) {
        buffer.method_22918(matrix, x2, y1, z).method_39415(colorStart).method_1344();
        buffer.method_22918(matrix, x1, y1, z).method_39415(colorStart).method_1344();
        buffer.method_22918(matrix, x1, y2, z).method_39415(colorEnd).method_1344();
        buffer.method_22918(matrix, x2, y2, z).method_39415(colorEnd).method_1344();
    }

    /** Draws the texture region (u, v, regionWidth, regionHeight) of a textureWidth x textureHeight texture stretched over the rectangle. */
    public static void method_25293(class_4587 matrices, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        class_1159 matrix = matrices.method_23760().method_23761();
        float u0 = u / textureWidth, u1 = (u + regionWidth) / textureWidth;
        float v0 = v / textureHeight, v1 = (v + regionHeight) / textureHeight;
        class_287 buffer = class_289.method_1348().method_1349();
        RenderSystem.setShader(class_757::method_34542);
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
        buffer.method_22918(matrix, x, y + height, 0.0F).method_22913(u0, v1).method_1344();
        buffer.method_22918(matrix, x + width, y + height, 0.0F).method_22913(u1, v1).method_1344();
        buffer.method_22918(matrix, x + width, y, 0.0F).method_22913(u1, v0).method_1344();
        buffer.method_22918(matrix, x, y, 0.0F).method_22913(u0, v0).method_1344();
        class_289.method_1348().method_1350();
    }

    public static void method_27534(class_4587 matrices, class_327 font, class_2561 text, int centerX, int y, int color) {
        font.method_30881(matrices, text, (float) (centerX - font.method_27525(text) / 2), (float) y, color);
    }

    public static void method_27535(class_4587 matrices, class_327 font, class_2561 text, int x, int y, int color) {
        font.method_30881(matrices, text, (float) x, (float) y, color);
    }
}
