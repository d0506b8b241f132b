// Stand-in for Minecraft's EmptyGlyphRenderer: the renderer of blank glyphs, which draws nothing.
package net.minecraft;

public class class_384 extends class_382 {
    public class_384() {
        super(null, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void draw(boolean italic, float x, float y, class_1159 matrix, class_4588 consumer,
            float red, float green, float blue, float alpha, int light) {
    }
}
