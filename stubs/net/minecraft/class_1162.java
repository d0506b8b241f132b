// Stand-in for Minecraft's Vector4f: a four-float vector that a 4x4 matrix transforms.
package net.minecraft;

public class class_1162 {
    private float x;
    private float y;
    private float z;
    private float w;

    public class_1162() {
    }

    public class_1162(float x, float y, float z, float w) {
        method_23851(x, y, z, w);
    }

    public float method_4953() {
        return x;
    }

    public float method_4956() {
        return y;
    }

    public float method_4957() {
        return z;
    }

    public void method_23851(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public void method_4954(class_1160 factors) {
        x *= factors.method_4943();
        y *= factors.method_4945();
        z *= factors.method_4947();
    }

    public void method_22674(class_1159 m) {
        float[] r = m.transform(x, y, z, w);
        method_23851(r[0], r[1], r[2], r[3]);
    }
}
