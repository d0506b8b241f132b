// Stand-in for Minecraft's CapeFeatureRenderer: draws the player model's cloak with the player's cape texture when one is shown.
package net.minecraft;

public class class_972 extends class_3887<class_742, class_591<class_742>> {
    public class_972(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!player.method_3125() || player.method_5767() || !player.method_7348(class_1664.field_7559) || player.method_3119() == null) {
            return;
        }
        if (player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
            return;
        }
        matrices.method_22903();
        matrices.method_22904(0.0, 0.0, 0.125);
        matrices.method_22907(class_1160.field_20705.method_23214(180.0F));
        method_17165().method_2823(matrices, vertexConsumers.getBuffer(class_1921.method_23576(player.method_3119())), light, class_4608.field_21444);
        matrices.method_22909();
    }
}
