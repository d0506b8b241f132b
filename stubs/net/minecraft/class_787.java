// Stand-in for Minecraft's ModelElementTexture: a face's uv rectangle (u1, v1, u2, v2) and its rotation in degrees, giving each corner's u and v.
package net.minecraft;

public class class_787 {
    private final float[] field_4235;
    private final int field_4234;

    public class_787(float[] uvs, int rotation) {
        this.field_4235 = uvs;
        this.field_4234 = rotation;
    }

    /** Corner i counted after turning by the rotation; corners 0 and 1 take u1, 0 and 3 take v1. */
    private int corner(int i) {
        return (i + field_4234 / 90) % 4;
    }

    public float method_3415(int i) {
        int c = corner(i);
        return field_4235[c == 0 || c == 1 ? 0 : 2];
    }

    public float method_3416(int i) {
        int c = corner(i);
        return field_4235[c == 0 || c == 3 ? 1 : 3];
    }
}
