// Stand-in for Minecraft's BipedEntityModel: head, hat, body, arms and legs taken by name from the root part, with a walking pose.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_572<T extends class_1309> extends class_4592<T> implements class_3882 {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;
    public boolean field_3400;

    public class_572(class_630 root) {
        this(root, class_1921::method_23576);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    /** Head follows the look angles (degrees); arms and legs swing opposite each other with the walk. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180.0F);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180.0F);
        float swing = (float) Math.cos(limbAngle * 0.6662F);
        float counter = (float) Math.cos(limbAngle * 0.6662F + (float) Math.PI);
        field_3401.field_3654 = counter * limbDistance;
        field_27433.field_3654 = swing * limbDistance;
        field_3392.field_3654 = swing * 1.4F * limbDistance;
        field_3397.field_3654 = counter * 1.4F * limbDistance;
        field_3394.method_17138(field_3398);
    }

    @Override
    public class_630 method_2838() {
        return field_3398;
    }
}
