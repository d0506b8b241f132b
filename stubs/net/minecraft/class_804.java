// Stand-in for Minecraft's Transformation: a rotation (degrees about x, y, z), a translation and a scale applied to a pose stack.
package net.minecraft;

public class class_804 {
    public static final class_804 field_4284 = new class_804(new class_1160(), new class_1160(), new class_1160(1.0F, 1.0F, 1.0F));
    private final class_1160 field_4287;
    private final class_1160 field_4286;
    private final class_1160 field_4285;

    public class_804(class_1160 rotation, class_1160 translation, class_1160 scale) {
        this.field_4287 = rotation.method_23850();
        this.field_4286 = translation.method_23850();
        this.field_4285 = scale.method_23850();
    }

    /** Translates, rotates and scales the pose; the left hand mirrors x translation and the y and z turns. */
    public void method_23075(boolean leftHanded, class_4587 matrices) {
        if (this == field_4284) {
            return;
        }
        float side = leftHanded ? -1.0F : 1.0F;
        matrices.method_22904(side * field_4286.method_4943(), field_4286.method_4945(), field_4286.method_4947());
        matrices.method_22907(class_1160.field_20703.method_23214(field_4287.method_4943()));
        matrices.method_22907(class_1160.field_20705.method_23214(side * field_4287.method_4945()));
        matrices.method_22907(class_1160.field_20707.method_23214(side * field_4287.method_4947()));
        matrices.method_22905(field_4285.method_4943(), field_4285.method_4945(), field_4285.method_4947());
    }
}
