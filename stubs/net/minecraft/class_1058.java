// Stand-in for Minecraft's Sprite: one image's id and place on an atlas, as its u and v bounds, mapping a 0..16 coordinate into them.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;
    private final float field_5270;
    private final float field_5269;
    private final float field_5268;
    private final float field_5267;

    /** The image id, a width by height image placed at (x, y) on an atlas of the given size. */
    public class_1058(class_2960 id, int atlasWidth, int atlasHeight, int x, int y, int width, int height) {
        this.id = id;
        this.field_5270 = (float) x / atlasWidth;
        this.field_5269 = (float) (x + width) / atlasWidth;
        this.field_5268 = (float) y / atlasHeight;
        this.field_5267 = (float) (y + height) / atlasHeight;
    }

    public class_2960 method_4598() {
        return id;
    }

    public float method_4594() {
        return field_5270;
    }

    public float method_4577() {
        return field_5269;
    }

    public float method_4593() {
        return field_5268;
    }

    public float method_4575() {
        return field_5267;
    }

    public float method_4580(double frame) {
        return (float) (field_5270 + (field_5269 - field_5270) * frame / 16.0);
    }

    public float method_4570(double frame) {
        return (float) (field_5268 + (field_5267 - field_5268) * frame / 16.0);
    }
}
