/*
 * Draws a player's cape by rendering the model returned by method_17165 into a buffer chosen by
 * cape type. method_4199 first decides whether to draw at all, using the player's SettingsAccess
 * backpack and cape, several player checks and the chest-slot item. It then tilts the model from
 * the player's recent motion. The RenderHook preRender and postRender calls wrap the matrix push
 * and pop so both hooks run around every cape drawn. Nothing is kept between frames: each value is
 * recomputed from the player and tickDelta.
 */
package app;

import java.util.Objects;

import net.minecraft.class_1160;
import net.minecraft.class_1304;
import net.minecraft.class_1664;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

public final class CapeFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    public CapeFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(@NotNull class_4587 matrix, @NotNull class_4597 consumers, int light, @NotNull class_742 player,
                            float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                            float headYaw, float headPitch) {
        // The cast assumes every class_742 passed here also implements SettingsAccess; a player
        // that does not makes this throw ClassCastException.
        var capeHolder = (SettingsAccess) player;
        var backpack = capeHolder.getBackpack();
        // A null backpack does not suppress the cape; only a backpack that is present and disabled
        // does.
        if (backpack != null && !backpack.showsCape()) return;
        // All four tests must pass. The getCape() null check here is what lets the branch call
        // cape methods later without another check.
        if (player.method_3125() && !player.method_5767() && player.method_7348(class_1664.field_7559) && capeHolder.getCape() != null) {
            var chestStack = player.method_6118(class_1304.field_6174);
            // The early return comes before preRender and the matrix push, so nothing needs
            // undoing on this path.
            if (chestStack.method_31574(class_1802.field_8833)) return;
            ((RenderHook) method_17165()).preRender(matrix);
            // Pushed here and popped at the end, so the translation and three rotations apply only
            // to this cape.
            matrix.method_22903();
            matrix.method_22904(0.0D, 0.0D, 0.125D);
            // Each axis is the difference between two values, each interpolated by tickDelta,
            // giving the offset that drives the cape's swing.
            var x = class_3532.method_16436(tickDelta, player.field_7524, player.field_7500) - class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
            var y = class_3532.method_16436(tickDelta, player.field_7502, player.field_7521) - class_3532.method_16436(tickDelta, player.field_6036, player.method_23318());
            var z = class_3532.method_16436(tickDelta, player.field_7522, player.field_7499) - class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());
            // Body yaw is interpolated by hand. 0.017453292 turns degrees into radians before sin
            // and cos.
            var bodyYaw = player.field_6220 + (player.field_6283 - player.field_6220) * tickDelta;
            var sin = class_3532.method_15374(bodyYaw * 0.017453292F);
            var cos = -class_3532.method_15362(bodyYaw * 0.017453292F);

            // t comes from vertical motion scaled by 10 and is passed to method_15363 with bounds
            // -6 and 32. s and u project the offset onto the yaw's sin and cos, scaled by 100.
            var t =  class_3532.method_15363((float) y * 10.0F, -6.0F, 32.0F);
            var s = class_3532.method_15363((float) (x * sin + z * cos) * 100.0F, 0.0F, 150.0F);
            var u = class_3532.method_15363((float) (x * cos - z * sin) * 100.0F, -20.0F, 20.0F);

            if (s < 0.0F) {
                s = 0.0F;
            }

            var v = class_3532.method_16439(tickDelta, player.field_7505, player.field_7483);
            // Adds a sine wave scaled by 32 and by v, so when v is 0 this adds nothing.
            t += class_3532.method_15374(class_3532.method_16439(tickDelta, player.field_6039, player.field_5973) * 6.0F) * 32.0F * v;
            if (player.method_18276()) {
                t += 25.0F;
            }

            // First angle is 6 + s/2 + t: for example, s = 40 and t = 10 give 36. The last two
            // rotations use u/2 in opposite senses around 180.
            matrix.method_22907(class_1160.field_20703.method_23214(6.0F + s / 2.0F + t));
            matrix.method_22907(class_1160.field_20707.method_23214(u / 2.0F));
            matrix.method_22907(class_1160.field_20705.method_23214(180.0F - u / 2.0F));

            var cape = capeHolder.getCape();
            // Any type other than TEXTURE uses its plain getTexture() image while the
            // parallaxCapes option is off. PARALLAX and END_PORTAL reach their own branches only
            // when the option is on.
            if (cape.getRenderType() != CapeType.TEXTURE && !(((DataProvider) class_310.method_1551().field_1690).provideData().parallaxCapes)) {
                var capeConsumer = consumers.getBuffer(class_1921.method_23576(cape.getTexture()));
                (this.method_17165()).method_2823(matrix, capeConsumer, light, class_4608.field_21444);
            } else if (cape.getRenderType() == CapeType.PARALLAX) {
                var capeConsumer = consumers.getBuffer(CapeTextures.getParallaxType(cape.getParallax()));
                (this.method_17165()).method_2823(matrix, capeConsumer, light, class_4608.field_21444);
                // The overlay is a second pass over the same model with its own buffer, drawn
                // after the parallax layer.
                if (cape.getOverlay() != null) {
                    var overlayConsumer = consumers.getBuffer(CapeTextures.getOverlayType(cape.getOverlay()));
                    (this.method_17165()).method_2823(matrix, overlayConsumer, light, class_4608.field_21444);
                }
            } else if (cape.getRenderType() == CapeType.END_PORTAL) {
                var capeConsumer = consumers.getBuffer(class_1921.method_23574());
                (this.method_17165()).method_2823(matrix, capeConsumer, light, class_4608.field_21444);
            } else {
                // Reached by TEXTURE and by any other type not matched above. requireNonNull
                // throws if method_3119 returns null.
                var capeConsumer = consumers.getBuffer(class_1921.method_23576(Objects.requireNonNull(player.method_3119())));
                (this.method_17165()).method_2823(matrix, capeConsumer, light, class_4608.field_21444);
            }

            ((RenderHook) method_17165()).postRender(matrix);
            // Pops the matrix pushed at the start of the branch, after postRender has already run.
            matrix.method_22909();
        }
    }
}
