// Stand-in for Minecraft's ModelPart: a pivot, a rotation, a visible flag, its cuboids and its named children; render draws the cuboids' vertices with the pose stack's matrix.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;
    private final List<class_628> field_3663;
    private final Map<String, class_630> field_3661;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.field_3663 = cuboids;
        this.field_3661 = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = field_3661.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_17138(class_630 other) {
        this.field_3654 = other.field_3654;
        this.field_3675 = other.field_3675;
        this.field_3674 = other.field_3674;
        this.field_3657 = other.field_3657;
        this.field_3656 = other.field_3656;
        this.field_3655 = other.field_3655;
    }

    /** Moves to the pivot (in sixteenths of a block), then turns by roll, yaw and pitch. */
    public void method_22703(class_4587 matrices) {
        matrices.method_22904(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3674 != 0.0F) {
            matrices.method_22907(class_1160.field_20707.method_23626(field_3674));
        }
        if (field_3675 != 0.0F) {
            matrices.method_22907(class_1160.field_20705.method_23626(field_3675));
        }
        if (field_3654 != 0.0F) {
            matrices.method_22907(class_1160.field_20703.method_23626(field_3654));
        }
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!field_3665 || (field_3663.isEmpty() && field_3661.isEmpty())) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        method_22702(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
        for (class_630 child : field_3661.values()) {
            child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }

    private void method_22702(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        for (class_628 cuboid : field_3663) {
            cuboid.method_32089(entry, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    /** A box in sixteenths of a block with its six textured faces. */
    public static class class_628 {
        /** The corners, without the extra size. */
        public final float field_3645, field_3644, field_3643, field_3648, field_3647, field_3646;
        private final float[][] faces;

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                float extraX, float extraY, float extraZ, boolean mirror, float textureWidth, float textureHeight) {
            field_3645 = x;
            field_3644 = y;
            field_3643 = z;
            field_3648 = x + sizeX;
            field_3647 = y + sizeY;
            field_3646 = z + sizeZ;
            float x0 = x - extraX, y0 = y - extraY, z0 = z - extraZ;
            float x1 = x + sizeX + extraX, y1 = y + sizeY + extraY, z1 = z + sizeZ + extraZ;
            if (mirror) {
                float t = x0;
                x0 = x1;
                x1 = t;
            }
            // Box layout on the texture: top and bottom above the row of west, north, east, south sides.
            float u0 = u, u1 = u + sizeZ, u2 = u + sizeZ + sizeX, u3 = u + sizeZ + sizeX + sizeX, u4 = u + sizeZ + sizeX + sizeZ, u5 = u + 2 * (sizeZ + sizeX);
            float v0 = v, v1 = v + sizeZ, v2 = v + sizeZ + sizeY;
            float nx = mirror ? -1.0F : 1.0F;
            faces = new float[][] {
                face(0, -1, 0, u1, v0, u2, v1, textureWidth, textureHeight, x1, y0, z0, x0, y0, z0, x0, y0, z1, x1, y0, z1),
                face(0, 1, 0, u2, v1, u3, v0, textureWidth, textureHeight, x1, y1, z1, x0, y1, z1, x0, y1, z0, x1, y1, z0),
                face(-nx, 0, 0, u0, v1, u1, v2, textureWidth, textureHeight, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0),
                face(0, 0, -1, u1, v1, u2, v2, textureWidth, textureHeight, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0),
                face(nx, 0, 0, u2, v1, u4, v2, textureWidth, textureHeight, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1),
                face(0, 0, 1, u4, v1, u5, v2, textureWidth, textureHeight, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1),
            };
        }

        /** Normal, then four corners of x, y, z, u, v; corners 0 and 3 take the second u, corners 0 and 1 the first v. */
        private static float[] face(float nx, float ny, float nz, float uA, float vA, float uB, float vB, float texW, float texH, float... corners) {
            float[] f = new float[3 + 4 * 5];
            f[0] = nx;
            f[1] = ny;
            f[2] = nz;
            for (int i = 0; i < 4; i++) {
                int o = 3 + i * 5;
                f[o] = corners[i * 3];
                f[o + 1] = corners[i * 3 + 1];
                f[o + 2] = corners[i * 3 + 2];
                f[o + 3] = (i == 0 || i == 3 ? uB : uA) / texW;
                f[o + 4] = (i == 0 || i == 1 ? vA : vB) / texH;
            }
            return f;
        }

        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            class_1159 matrix = entry.method_23761();
            class_4581 normalMatrix = entry.method_23762();
            for (float[] f : faces) {
                float[] n = normalMatrix.transform(f[0], f[1], f[2]);
                for (int i = 0; i < 4; i++) {
                    int o = 3 + i * 5;
                    float[] p = matrix.transform(f[o] / 16.0F, f[o + 1] / 16.0F, f[o + 2] / 16.0F, 1.0F);
                    vertices.method_23919(p[0], p[1], p[2], red, green, blue, alpha, f[o + 3], f[o + 4], overlay, light, n[0], n[1], n[2]);
                }
            }
        }
    }
}
