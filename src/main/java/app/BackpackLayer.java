/*
 * Draws a player's backpack as an extra render layer on a biped-style model. It checks, in order,
 * the display setting, the player's method_5767 flag, whether a backpack was assigned through
 * SettingsAccess, and the chest slot. Any one of these can end the draw. If all pass, it moves the
 * matrix stack into the model's field_3391 part space, positions the backpack and renders it. The
 * hook calls come before and after the pushed transforms.
 */
package app;

import net.minecraft.class_1160;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_742;

public final class BackpackLayer<T extends class_1309, M extends class_583<T> & class_3882> extends class_3887<T, M> {
    public BackpackLayer(final class_3883<T, M> featureRendererContext) {
        super(featureRendererContext);
    }

    @Override
    public void method_4199(final class_4587 matrixStack, final class_4597 vertexConsumerProvider, final int packedLight, final T entity, final float limbAngle, final float limbDistance, final float tickDelta, final float animationProgress, final float headYaw, final float headPitch) {
        // The client's field_1690 object is cast to DataProvider to reach the config;
        // displayBackpacks turns the whole layer off.
        final var config = ((DataProvider) class_310.method_1551().field_1690).provideData();
        if (!config.displayBackpacks) {
            return;
        }

        // This cast assumes the layer is only attached to renderers of class_742 entities; any
        // other entity type throws ClassCastException.
        final var target = (class_742) entity;
        if (target.method_5767()) {
            return;
        }

        // The value stored by BackpackAttachment.applyToPlayer; null means this player has no
        // backpack to draw.
        final var backpack = ((SettingsAccess) target).getBackpack();
        if (backpack == null) {
            return;
        }

        // Skip when an elytra is worn in the chest slot
        final var chestStack = entity.method_6118(class_1304.field_6174);
        if ((chestStack != null) && (chestStack.method_7909() == class_1802.field_8833)) {
            return;
        }

        ((RenderHook) this.method_17165()).preRender(matrixStack);
        // The push here is matched by the pop after rendering, so the transforms below never reach
        // later layers. preRender and postRender sit outside that pair.
        matrixStack.method_22903();
        ((class_572) this.method_17165()).field_3391.method_22703(matrixStack);
        // Order matters because each transform applies in the space of the previous one. The stack
        // first follows the body part, then shifts down 0.25. It then turns 180 degrees around the
        // field_20705 axis and scales to 0.625 with Y and Z mirrored.
        matrixStack.method_22904(0.0, -0.25, 0.0);
        matrixStack.method_22907(class_1160.field_20705.method_23214(180.0f));
        matrixStack.method_22905(0.625f, -0.625f, -0.625f);
        backpack.render(matrixStack, vertexConsumerProvider, packedLight);
        matrixStack.method_22909();
        ((RenderHook) this.method_17165()).postRender(matrixStack);
    }
}
