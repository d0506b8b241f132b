// Stand-in for Minecraft's VertexConsumer: takes a vertex element by element (position, colour, uv, overlay, light, normal) and ends it with next.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22917(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    void method_1344();

    default class_4588 method_22918(class_1159 matrix, float x, float y, float z) {
        float[] p = matrix.transform(x, y, z, 1.0F);
        return method_22912(p[0], p[1], p[2]);
    }

    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default class_4588 method_22922(int overlay) {
        return method_22917(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
    }

    default class_4588 method_22916(int light) {
        return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
    }

    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha,
            float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_22915(red, green, blue, alpha);
        method_22913(u, v);
        method_22922(overlay);
        method_22916(light);
        method_22914(normalX, normalY, normalZ);
        method_1344();
    }
}
