/*
 * Draws a player's hat cosmetic as a feature layer anchored to the head part, using the same
 * offset, flip and scale as the hat path in PlayerModelRenderer. Nothing is drawn when
 * displayHats, read through DataProvider from the options, is false, when method_5767 is true for
 * the entity, or when SettingsAccess reports no hat. Drawing is bracketed by the RenderHook
 * preRender and postRender calls on the context model.
 */
package app;

import net.minecraft.class_1160;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_742;

public final class HeadItemLayer<T extends class_1309, M extends class_583<T> & class_3882> extends class_3887<T, M> {
    public HeadItemLayer(class_3883<T, M> featureRendererContext) {
        super(featureRendererContext);
    }

    @Override
    public void method_4199(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, T livingEntity, float f, float g, float h, float j, float k, float l) {
        if (!((DataProvider) class_310.method_1551().field_1690).provideData().displayHats) {
            return;
        }

        // The cast requires every entity passed to this layer to be a class_742; any other
        // class_1309 throws ClassCastException here.
        class_742 abstractClientPlayerEntity = (class_742) livingEntity;

        if (abstractClientPlayerEntity.method_5767()) {
            return;
        }

        BackpackPartsData hat = ((SettingsAccess) abstractClientPlayerEntity).getHat();

        if (hat == null) {
            return;
        }

        ((RenderHook) method_17165()).preRender(matrixStack);

        // This push is matched by the pop after hat.render, so the head transform, offset, flip
        // and scale apply only to the hat.
        matrixStack.method_22903();
        this.method_17165().method_2838().method_22703(matrixStack);
        matrixStack.method_22904(0, -0.25, 0);
        matrixStack.method_22907(class_1160.field_20705.method_23214(180.0F));
        matrixStack.method_22905(0.625f, -0.625f, -0.625f);

        hat.render(matrixStack, vertexConsumerProvider, light);

        matrixStack.method_22909();

        ((RenderHook) method_17165()).postRender(matrixStack);

    }
}
