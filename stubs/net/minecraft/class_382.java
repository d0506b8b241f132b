// Stand-in for Minecraft's GlyphRenderer: a glyph's three render layers, texture coordinates and box; draws a textured quad into a vertex consumer.
package net.minecraft;

public class class_382 {
    private final class_1921 textLayer;
    private final class_1921 seeThroughLayer;
    private final class_1921 polygonOffsetLayer;
    private final float minU, maxU, minV, maxV;
    private final float minX, maxX, minY, maxY;

    public class_382(class_1921 textLayer, class_1921 seeThroughLayer, class_1921 polygonOffsetLayer,
            float minU, float maxU, float minV, float maxV, float minX, float maxX, float minY, float maxY) {
        this.textLayer = textLayer;
        this.seeThroughLayer = seeThroughLayer;
        this.polygonOffsetLayer = polygonOffsetLayer;
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public class_1921 method_24045(class_327.class_6415 layerType) {
        return switch (layerType) {
            case SEE_THROUGH -> seeThroughLayer;
            case POLYGON_OFFSET -> polygonOffsetLayer;
            default -> textLayer;
        };
    }

    /** Draws the glyph's quad at (x, y), sheared to the right at the top when italic. */
    public void draw(boolean italic, float x, float y, class_1159 matrix, class_4588 consumer,
            float red, float green, float blue, float alpha, int light) {
        float left = x + minX, right = x + maxX, top = y + minY, bottom = y + maxY;
        float topShear = italic ? 1.0F - 0.25F * minY : 0.0F;
        float bottomShear = italic ? 1.0F - 0.25F * maxY : 0.0F;
        vertex(consumer, matrix, left + topShear, top, minU, minV, red, green, blue, alpha, light);
        vertex(consumer, matrix, left + bottomShear, bottom, minU, maxV, red, green, blue, alpha, light);
        vertex(consumer, matrix, right + bottomShear, bottom, maxU, maxV, red, green, blue, alpha, light);
        vertex(consumer, matrix, right + topShear, top, maxU, minV, red, green, blue, alpha, light);
    }

    private static void vertex(class_4588 consumer, class_1159 matrix, float x, float y, float u, float v,
            float red, float green, float blue, float alpha, int light) {
        consumer.method_22918(matrix, x, y, 0.0F).method_22915(red, green, blue, alpha).method_22913(u, v).method_22916(light).method_1344();
    }

    public static class class_328 {
        public final float minX, minY, maxX, maxY, zIndex;
        public final float red, green, blue, alpha;

        public class_328(float minX, float minY, float maxX, float maxY, float zIndex,
                float red, float green, float blue, float alpha) {
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
            this.zIndex = zIndex;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }
}
