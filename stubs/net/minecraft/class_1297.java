// Stand-in for Minecraft's Entity: id, type, world, position (with last tick's), velocity, walk distance and the shared flags.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final int SNEAKING_FLAG = 1;
    private static final int SPRINTING_FLAG = 3;
    private static final int INVISIBLE_FLAG = 5;
    private static final int GLOWING_FLAG = 6;

    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final int id = CURRENT_ID.incrementAndGet();
    private final class_1299<?> type;
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private byte flags;

    public double field_6014;
    public double field_6036;
    public double field_5969;
    public float field_6039;
    public float field_5973;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** Moves the entity; last tick's position becomes the old one. */
    public void method_5814(double x, double y, double z) {
        field_6014 = this.x;
        field_6036 = this.y;
        field_5969 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_5628() {
        return id;
    }

    public class_2338 method_24515() {
        return new class_2338(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5795(int index) {
        return (flags & (1 << index)) != 0;
    }

    public void method_5729(int index, boolean value) {
        flags = (byte) (value ? flags | (1 << index) : flags & ~(1 << index));
    }

    public boolean method_5851() {
        return method_5795(GLOWING_FLAG);
    }

    public void method_5834(boolean glowing) {
        method_5729(GLOWING_FLAG, glowing);
    }

    public boolean method_5767() {
        return method_5795(INVISIBLE_FLAG);
    }

    public void method_5648(boolean invisible) {
        method_5729(INVISIBLE_FLAG, invisible);
    }

    public void method_5660(boolean sneaking) {
        method_5729(SNEAKING_FLAG, sneaking);
    }

    /** Whether the entity is crouched; here that follows the sneaking flag. */
    public boolean method_18276() {
        return method_5795(SNEAKING_FLAG);
    }

    public boolean method_5624() {
        return method_5795(SPRINTING_FLAG);
    }

    public void method_5728(boolean sprinting) {
        method_5729(SPRINTING_FLAG, sprinting);
    }
}
