// Stand-in for Minecraft's Matrix4f: sixteen floats, row by row, with rotation, translation, scale and product.
package net.minecraft;

public class class_1159 {
    protected float field_21652, field_21653, field_21654, field_21655;
    protected float field_21656, field_21657, field_21658, field_21659;
    protected float field_21660, field_21661, field_21662, field_21663;
    protected float field_21664, field_21665, field_21666, field_21667;

    public class_1159() {
    }

    public class_1159(class_1159 source) {
        set(source.get());
    }

    public class_1159(class_1158 q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        set(new float[] {
            1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
            2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
            2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
            0, 0, 0, 1});
    }

    static class_1159 identity() {
        class_1159 m = new class_1159();
        m.field_21652 = m.field_21657 = m.field_21662 = m.field_21667 = 1.0F;
        return m;
    }

    static class_1159 translation(float x, float y, float z) {
        class_1159 m = identity();
        m.field_21655 = x;
        m.field_21659 = y;
        m.field_21663 = z;
        return m;
    }

    static class_1159 scaling(float x, float y, float z) {
        class_1159 m = new class_1159();
        m.field_21652 = x;
        m.field_21657 = y;
        m.field_21662 = z;
        m.field_21667 = 1.0F;
        return m;
    }

    /** Row-major copy of the sixteen entries. */
    public float[] get() {
        return new float[] {
            field_21652, field_21653, field_21654, field_21655,
            field_21656, field_21657, field_21658, field_21659,
            field_21660, field_21661, field_21662, field_21663,
            field_21664, field_21665, field_21666, field_21667};
    }

    void set(float[] a) {
        field_21652 = a[0]; field_21653 = a[1]; field_21654 = a[2]; field_21655 = a[3];
        field_21656 = a[4]; field_21657 = a[5]; field_21658 = a[6]; field_21659 = a[7];
        field_21660 = a[8]; field_21661 = a[9]; field_21662 = a[10]; field_21663 = a[11];
        field_21664 = a[12]; field_21665 = a[13]; field_21666 = a[14]; field_21667 = a[15];
    }

    /** this = this * other. */
    void multiply(class_1159 other) {
        float[] a = get(), b = other.get(), r = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float s = 0;
                for (int k = 0; k < 4; k++) {
                    s += a[i * 4 + k] * b[k * 4 + j];
                }
                r[i * 4 + j] = s;
            }
        }
        set(r);
    }

    /** This matrix times the column vector (x, y, z, w). */
    float[] transform(float x, float y, float z, float w) {
        float[] a = get(), r = new float[4];
        for (int i = 0; i < 4; i++) {
            r[i] = a[i * 4] * x + a[i * 4 + 1] * y + a[i * 4 + 2] * z + a[i * 4 + 3] * w;
        }
        return r;
    }
}
