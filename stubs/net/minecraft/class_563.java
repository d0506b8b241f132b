// Stand-in for Minecraft's ElytraEntityModel: the left and right wings taken by name from the root part, posed for flying, sneaking or standing.
package net.minecraft;

import java.util.List;

public class class_563<T extends class_1309> extends class_4592<T> {
    private final class_630 field_3365;
    private final class_630 field_3364;

    public class_563(class_630 root) {
        this.field_3365 = root.method_32086("left_wing");
        this.field_3364 = root.method_32086("right_wing");
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of();
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3365, field_3364);
    }

    /** Wings spread 15 degrees at rest, fold flat back while gliding, and tuck in while sneaking; the right wing mirrors the left. */
    public void method_17079(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        float pitch = 0.2617994F;
        float roll = -0.2617994F;
        float pivotY = 0.0F;
        float yaw = 0.0F;
        if (entity.method_6128()) {
            float f = 1.0F;
            class_243 velocity = entity.method_18798();
            if (velocity.field_1351 < 0.0) {
                f = 1.0F - (float) Math.pow(-velocity.method_1029().field_1351, 1.5);
            }
            pitch = f * 0.34906584F + (1.0F - f) * pitch;
            roll = f * -1.5707964F + (1.0F - f) * roll;
        } else if (entity.method_18276()) {
            pitch = 0.6981317F;
            roll = -0.7853982F;
            pivotY = 3.0F;
            yaw = 0.08726646F;
        }
        field_3365.field_3657 = 5.0F;
        field_3365.field_3656 = pivotY;
        field_3365.field_3654 = pitch;
        field_3365.field_3675 = yaw;
        field_3365.field_3674 = roll;
        field_3364.field_3657 = -field_3365.field_3657;
        field_3364.field_3656 = field_3365.field_3656;
        field_3364.field_3654 = field_3365.field_3654;
        field_3364.field_3675 = -field_3365.field_3675;
        field_3364.field_3674 = -field_3365.field_3674;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17079(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }
}
