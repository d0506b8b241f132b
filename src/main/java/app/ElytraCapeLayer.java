/*
 * Renders a textured model on a living entity whenever a specific item is equipped in a specific
 * slot. It picks the texture from the player's own identifiers, a SettingsAccess cape setting, or
 * a built-in default. Depending on the cape's CapeType and a parallaxCapes option, it draws either
 * with elytraModel or with capeModel and a special render layer. The matrix stack is pushed before
 * drawing and popped at the end. RenderHook pre/post calls bracket the drawing when the parent
 * model is a class_591.
 */
package app;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_563;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_918;

import org.jetbrains.annotations.NotNull;

public final class ElytraCapeLayer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    /**
     * Built once at class load from the XOR-decoded string; used for non-players and as the
     * fallback.
     */
    private static final class_2960 defaultCapeTexture = new class_2960(decodeDefaultCapeTexture());
    private final class_563<T> elytraModel;
    /**
     * Used only for the PARALLAX and END_PORTAL render types.
     */
    private final BodyPoseModel<T> capeModel = new BodyPoseModel<>();

    public ElytraCapeLayer(class_3883<T, M> featureRendererContext, class_5599 loader) {
        super(featureRendererContext);
        elytraModel = new class_563<>(loader.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(
            @NotNull class_4587 matrixStack, @NotNull class_4597 vertexConsumerProvider, int light,
            @NotNull T livingEntity, float f, float g, float h, float j, float k, float l
    ) {
        var itemStack = livingEntity.method_6118(class_1304.field_6174);
        if (!itemStack.method_31574(class_1802.field_8833)) {
            return;
        }
        // Non-players get the default texture. For a class_742, method_3122() is chosen if
        // method_3126() is true and the value is non-null. Otherwise method_3119() is chosen if a
        // cape setting exists and method_7348(field_7559) holds. Failing both, the default texture
        // is used.
        var capeIdentifier = livingEntity instanceof class_742 player
                ? (player.method_3126() && player.method_3122() != null)
                ? player.method_3122()
                : ((SettingsAccess) player).getCape() != null && player.method_7348(class_1664.field_7559)
                ? player.method_3119()
                : defaultCapeTexture : defaultCapeTexture;
        // Throws if the chosen identifier is null, for instance when method_3119() returns null.
        capeIdentifier = Objects.requireNonNull(capeIdentifier);
        // Paired with postRender below; both run only when the parent model is a class_591.
        if (method_17165() instanceof class_591 model)
            ((RenderHook) model).preRender(matrixStack);

        matrixStack.method_22903();
        // The z offset of 0.125 applies to every branch and is undone by the matching
        // method_22909.
        matrixStack.method_22904(0.0, 0.0, 0.125);

        final var capeCfg = livingEntity instanceof class_742 player ?
                ((SettingsAccess) player).getCape() : null;

        if (capeCfg != null) {
            // The cape's own texture is used only for non-TEXTURE types while parallaxCapes is
            // off. With parallaxCapes on, PARALLAX and END_PORTAL get special layers. The TEXTURE
            // type, whatever the option, falls to the final else.
            if (capeCfg.getRenderType() != CapeType.TEXTURE && !((DataProvider) class_310.method_1551().field_1690).provideData().parallaxCapes) {
                var capeTexture = capeCfg.getTexture();

                this.method_17165().method_17081(this.elytraModel);
                this.elytraModel.method_17079(livingEntity, f, g, j, k, l);

                var capeVertexConsumer = class_918.method_27952(
                        vertexConsumerProvider,
                        class_1921.method_25448(capeTexture),
                        false,
                        itemStack.method_7958()
                );
                this.elytraModel.method_2828(
                        matrixStack, capeVertexConsumer, light, class_4608.field_21444,
                        1.0F, 1.0F, 1.0F, 1.0F
                );
            } else if (capeCfg.getRenderType() == CapeType.PARALLAX) {
                this.method_17165().method_17081(this.capeModel);
                this.capeModel.method_2819(livingEntity, f, g, j, k, l);

                var capeVertexConsumer = vertexConsumerProvider.getBuffer(CapeTextures.getParallaxType(capeCfg.getParallax()));
                this.capeModel.method_2828(
                        matrixStack, capeVertexConsumer, light, class_4608.field_21444,
                        1.0F, 1.0F, 1.0F, 1.0F
                );
            } else if (capeCfg.getRenderType() == CapeType.END_PORTAL) {
                this.method_17165().method_17081(this.capeModel);
                this.capeModel.method_2819(livingEntity, f, g, j, k, l);
                var capeVertexConsumer = vertexConsumerProvider.getBuffer(class_1921.method_23574());
                this.capeModel.method_2828(matrixStack, capeVertexConsumer, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
            } else {
                this.method_17165().method_17081(this.elytraModel);
                this.elytraModel.method_17079(livingEntity, f, g, j, k, l);

                var capeVertexConsumer = class_918.method_27952(
                        vertexConsumerProvider,
                        class_1921.method_25448(capeIdentifier),
                        false,
                        itemStack.method_7958()
                );
                this.elytraModel.method_2828(
                        matrixStack, capeVertexConsumer, light, class_4608.field_21444,
                        1.0F, 1.0F, 1.0F, 1.0F
                );
            }
        } else {
            this.method_17165().method_17081(this.elytraModel);
            this.elytraModel.method_17079(livingEntity, f, g, j, k, l);

            var capeVertexConsumer = class_918.method_27952(
                    vertexConsumerProvider, class_1921.method_25448(capeIdentifier), false,
                    itemStack.method_7958()
            );
            this.elytraModel.method_2828(
                    matrixStack, capeVertexConsumer, light, class_4608.field_21444,
                    1.0F, 1.0F, 1.0F, 1.0F
            );
        }

        if (this.method_17165() instanceof class_591 model)
            ((RenderHook) model).postRender(matrixStack);

        matrixStack.method_22909();
    }

    /**
     * Same XOR scheme as CryptoUtil.decodeLongs, without guard checks: 8 bytes per long,
     * lowest-order first.
     */
    private static byte[] decodeLongs(long[] longs, long key) {
        var result = new byte[longs.length * 8];
        for (int i = 0; i < longs.length; i++)
            for (int j = 0; j < 8; j++)
                result[i * 8 + j] = (byte) ((longs[i] ^ key) >> (j * 8) & 0xFF);
        return result;
    }

    /**
     * Four longs give 32 bytes, trimmed to 26.
     */
    private static String decodeDefaultCapeTexture() {
        var result = Arrays.copyOf(decodeLongs(new long[]{5237323838171347940L, 1491448302576958399L, 5468959082371248885L, 4308753235714996734L}, 4308753235714973328L), 26);
        return new String(result, 0, result.length);
    }
}
