// Stand-in for Minecraft's Matrix3f: nine floats, row by row, the normal matrix of a pose.
package net.minecraft;

public class class_4581 {
    protected float field_21633, field_21634, field_21635;
    protected float field_21636, field_21637, field_21638;
    protected float field_21639, field_21640, field_21641;

    public class_4581() {
    }

    public class_4581(class_4581 source) {
        set(source.get());
    }

    static class_4581 identity() {
        class_4581 m = new class_4581();
        m.field_21633 = m.field_21637 = m.field_21641 = 1.0F;
        return m;
    }

    static class_4581 of(class_1159 m) {
        float[] a = m.get();
        class_4581 r = new class_4581();
        r.set(new float[] {a[0], a[1], a[2], a[4], a[5], a[6], a[8], a[9], a[10]});
        return r;
    }

    /** Row-major copy of the nine entries. */
    public float[] get() {
        return new float[] {field_21633, field_21634, field_21635, field_21636, field_21637, field_21638, field_21639, field_21640, field_21641};
    }

    void set(float[] a) {
        field_21633 = a[0]; field_21634 = a[1]; field_21635 = a[2];
        field_21636 = a[3]; field_21637 = a[4]; field_21638 = a[5];
        field_21639 = a[6]; field_21640 = a[7]; field_21641 = a[8];
    }

    /** This matrix times the column vector (x, y, z). */
    float[] transform(float x, float y, float z) {
        return new float[] {
            field_21633 * x + field_21634 * y + field_21635 * z,
            field_21636 * x + field_21637 * y + field_21638 * z,
            field_21639 * x + field_21640 * y + field_21641 * z};
    }

    /** this = this * other. */
    void multiply(class_4581 other) {
        float[] a = get(), b = other.get(), r = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
            }
        }
        set(r);
    }
}
