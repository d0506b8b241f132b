// Stand-in for Minecraft's Vec3f: a mutable float vector with the unit axes and axis-angle rotations.
package net.minecraft;

public class class_1160 {
    public static final class_1160 field_20703 = new class_1160(1.0F, 0.0F, 0.0F);
    public static final class_1160 field_20705 = new class_1160(0.0F, 1.0F, 0.0F);
    public static final class_1160 field_20707 = new class_1160(0.0F, 0.0F, 1.0F);

    private float x;
    private float y;
    private float z;

    public class_1160() {
    }

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_4943() {
        return x;
    }

    public float method_4945() {
        return y;
    }

    public float method_4947() {
        return z;
    }

    public void method_4942(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    public void method_4948(float dx, float dy, float dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    public void method_4949(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1160 method_23850() {
        return new class_1160(x, y, z);
    }

    public class_1158 method_23214(float degrees) {
        return new class_1158(this, degrees, true);
    }

    public class_1158 method_23626(float radians) {
        return new class_1158(this, radians, false);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
