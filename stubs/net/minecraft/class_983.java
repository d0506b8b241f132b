// Stand-in for Minecraft's ShoulderParrotFeatureRenderer: the layer for entities riding a player's shoulders; no shoulder entity is stood in, so it draws nothing.
package net.minecraft;

public class class_983<T extends class_1657> extends class_3887<T, class_591<T>> {
    public class_983(class_3883<T, class_591<T>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }

    /** Places the pose on the left or right shoulder (lower while sneaking) for one shoulder entity, then restores it. */
    private void method_17958(class_4587 matrices, boolean leftShoulder, class_1657 player, class_4597 vertexConsumers, class_2487 entityTag, int light,
            float limbAngle, float limbDistance, float headYaw, float headPitch, class_1299<?> type) {
        matrices.method_22903();
        matrices.method_22904(leftShoulder ? 0.4 : -0.4, player.method_18276() ? -1.3 : -1.5, 0.0);
        matrices.method_22909();
    }
}
