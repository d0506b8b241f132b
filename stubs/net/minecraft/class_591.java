// Stand-in for Minecraft's PlayerEntityModel: a biped with the overlay parts (jacket, sleeves, pants) and the cloak, drawn translucent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484;
    public final class_630 field_3486;
    public final class_630 field_3482;
    public final class_630 field_3479;
    public final class_630 field_3483;
    private final class_630 field_3485;

    public class_591(class_630 root, boolean slim) {
        super(root, texture -> class_1921.method_23592(texture, true));
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
        this.field_3485 = root.method_32086("cloak");
    }

    @Override
    protected Iterable<class_630> method_22948() {
        List<class_630> parts = new ArrayList<>();
        super.method_22948().forEach(parts::add);
        parts.addAll(List.of(field_3482, field_3479, field_3484, field_3486, field_3483));
        return parts;
    }

    /** The biped pose, then each overlay part follows the part it covers. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3483.method_17138(field_3391);
    }

    public void method_2823(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        field_3485.method_22699(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
