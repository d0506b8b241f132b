// Stand-in for Minecraft's MatrixStack: a stack of poses (position and normal matrix) with push, pop, translate, scale and rotate.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(class_1159.identity(), class_4581.identity()));
    }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new class_1159(top.field_23772), new class_4581(top.field_23773)));
    }

    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Pose stack is empty");
        }
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public void method_22904(double x, double y, double z) {
        stack.peek().field_23772.multiply(class_1159.translation((float) x, (float) y, (float) z));
    }

    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.peek();
        top.field_23772.multiply(class_1159.scaling(x, y, z));
        if (x == y && y == z) {
            if (x < 0.0F) {
                top.field_23773.multiply(class_4581.of(class_1159.scaling(-1.0F, -1.0F, -1.0F)));
            }
            return;
        }
        float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
        float n = (float) (1.0 / Math.cbrt(ix * iy * iz));
        top.field_23773.multiply(class_4581.of(class_1159.scaling(n * ix, n * iy, n * iz)));
    }

    public void method_22907(class_1158 rotation) {
        class_4665 top = stack.peek();
        class_1159 m = new class_1159(rotation);
        top.field_23772.multiply(m);
        top.field_23773.multiply(class_4581.of(m));
    }

    /** How many poses are on the stack (1 when every push was popped). */
    public int depth() {
        return stack.size();
    }

    public static final class class_4665 {
        final class_1159 field_23772;
        final class_4581 field_23773;

        class_4665(class_1159 position, class_4581 normal) {
            this.field_23772 = position;
            this.field_23773 = normal;
        }

        public class_1159 method_23761() {
            return field_23772;
        }

        public class_4581 method_23762() {
            return field_23773;
        }
    }
}
