// Stand-in for Minecraft's ElytraFeatureRenderer: draws an elytra model on an entity wearing one in the chest slot.
package net.minecraft;

public class class_979<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_2960 field_4852 = new class_2960("textures/entity/elytra.png");
    private final class_563<T> field_4851;

    public class_979(class_3883<T, M> context, class_5599 loader) {
        super(context);
        this.field_4851 = new class_563<>(loader.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        if (!chest.method_31574(class_1802.field_8833)) {
            return;
        }
        matrices.method_22903();
        matrices.method_22904(0.0, 0.0, 0.125);
        method_17165().method_17081(field_4851);
        field_4851.method_17079(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        class_4588 vertices = class_918.method_27952(vertexConsumers, class_1921.method_25448(field_4852), false, chest.method_7958());
        field_4851.method_2828(matrices, vertices, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        matrices.method_22909();
    }
}
