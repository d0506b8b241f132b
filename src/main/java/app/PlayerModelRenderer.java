/*
 * On each frame, render calls applyAnimation, which resets the pose but keeps the head yaw and
 * pitch from setHeadRotation. It then calls updateHiddenParts to toggle overlay parts, draws the
 * body, and draws cape, hat and backpack, each inside its own RenderHook preRender and postRender
 * pair. Both model instances are built on the first getModel call, and isSlimModel picks one on
 * every call, so pose values written to one are not seen by the other. setSway sets the sway
 * animator, and applyAnimation clears it once it stops running; while field_3400 is true it is
 * neither applied nor cleared.
 */
package app;

import app.mixin.KeyBindingAccess;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1068;
import net.minecraft.class_1160;
import net.minecraft.class_1664;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4896;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;

/**
 * Draws a standalone player model from the local session's skin or a SkinInfo override, with
 * optional cape, hat and backpack layers.
 */
public final class PlayerModelRenderer {

    public void setHeadRotation(int x, int y, int width, int height) {
        // A negative x or y reuses the last stored coordinate, so a caller can pass -1 to keep the
        // earlier position on that axis.
        this.lastX = x >= 0 ? x : lastX;
        this.lastY = y >= 0 ? y : lastY;
        x = lastX;
        y = lastY;

        // The fraction across width maps linearly to a yaw from -14.66 to 20 degrees, and the
        // fraction down height to a pitch from -13 to 15. Both are converted to radians, with yaw
        // negated; x = 50 of width 100 gives 2.67 degrees, stored as about -0.0466.
        float xFraction = (float) x / width;
        float yaw = -14.66F + (20.0F - -14.66F) * xFraction;
        float yFraction = (float) y / height;
        float pitch = -13.0F + (15.0F - -13.0F) * yFraction;
        getModel().field_3398.field_3675 = -yaw * 0.017453292F;
        getModel().field_3398.field_3654 = pitch * 0.017453292F;
    }

    /**
     * Copies class_437.method_25442() into field_3400, which applyAnimation, render and the cape
     * transform all read to choose their pose.
     */
    public void updateScreenPose() {
        this.getModel().field_3400 = class_437.method_25442();
    }

    /**
     * Each call replaces any running animator with a new ModelAnimator built from config.
     */
    public void setSway(PackUpdate config) {
        this.sway = new ModelAnimator(config);
    }

    public boolean isSwayActive() {
        return sway != null && sway.isRunning();
    }

    public void render(class_4587 matrixStack, class_4597.class_4598 stagedVertexConsumerProvider) {
        applyAnimation();
        updateHiddenParts();

        // Sway moves the stack by the animator position with y negated and raised by 0.7. It
        // applies the three rotation components in the order method_4947, method_4945, then
        // negated method_4943, and moves back down 0.7, so the rotations pivot 0.7 above the base
        // position.
        if (this.sway != null && !this.getModel().field_3400) {
            class_1160 position = sway.getPosition();
            class_1160 rotation = sway.getRotation();
            matrixStack.method_22904(position.method_4943(), -position.method_4945() + 0.7f, position.method_4947());
            matrixStack.method_22907(class_1160.field_20707.method_23626(rotation.method_4947()));
            matrixStack.method_22907(class_1160.field_20705.method_23626(rotation.method_4945()));
            matrixStack.method_22907(class_1160.field_20703.method_23626(-rotation.method_4943()));
            matrixStack.method_22904(0, -0.7f, 0);
        }

        class_591<?> model = getModel();
        RenderHook renderHook = ((RenderHook) model);

        // The body is drawn with light value 15728880 and all four color factors at 1.0. The hat
        // and backpack layers below get the same fixed light value.
        model.method_2828(matrixStack, stagedVertexConsumerProvider.getBuffer(model.method_23500(getSkinTexture())), 15728880, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);

        // While a backpack is present, the cape waits until the backpack reports ready.
        if (capeEffect != null && (backpack == null || backpack.showsCape())) {

            // Each layer gets its own preRender and postRender pair, rather than one pair around
            // all three layers.
            renderHook.preRender(matrixStack);
            {
                render(matrixStack, stagedVertexConsumerProvider, capeEffect);
            }
            renderHook.postRender(matrixStack);

        }

        if (hat != null) {

            renderHook.preRender(matrixStack);
            {
                render(matrixStack, stagedVertexConsumerProvider, hat);
            }
            renderHook.postRender(matrixStack);

        }

        if (backpack != null) {
            renderHook.preRender(matrixStack);
            {
                render(matrixStack, stagedVertexConsumerProvider, backpack);
            }
            renderHook.postRender(matrixStack);
        }

    }

    /**
     * Moves 0.125 along z, tilts 6 degrees (31 while field_3400 is true) and turns 180 degrees,
     * then draws according to cape.getRenderType(). TEXTURE and PARALLAX go through
     * renderModelLayer, while END_PORTAL calls method_2823 directly with the
     * class_1921.method_23574 buffer. The PARALLAX overlay is a second pass, drawn only when
     * getOverlay() is non-null.
     */
    private void render(class_4587 matrixStack, class_4597.class_4598 stagedVertexConsumerProvider, CapeSkin cape) {
        var model = getModel();
        matrixStack.method_22903();
        matrixStack.method_22904(0, 0, 0.125d);
        matrixStack.method_22907(class_1160.field_20703.method_23214(6 + (model.field_3400 ? 25f : 0f)));
        matrixStack.method_22907(class_1160.field_20705.method_23214(180.0F));
        switch (cape.getRenderType()) {
            case TEXTURE -> renderModelLayer(matrixStack, stagedVertexConsumerProvider.getBuffer(class_1921.method_23576(cape.getCurrentTexture())));
            case END_PORTAL -> {
                model.method_2823(matrixStack, stagedVertexConsumerProvider.getBuffer(class_1921.method_23574()), 15728880, class_4608.field_21444);
            }
            case PARALLAX -> {
                renderModelLayer(matrixStack, stagedVertexConsumerProvider.getBuffer(CapeTextures.getParallaxType(cape.getParallax())));
                if (cape.getOverlay() != null) {
                    renderModelLayer(matrixStack, stagedVertexConsumerProvider.getBuffer(CapeTextures.getOverlayType(cape.getOverlay())));
                }
            }
        }
        matrixStack.method_22909();

    }



    /**
     * Cape passes share this draw call, which uses whichever model getModel returns at the moment
     * of the call.
     */
    private void renderModelLayer(class_4587 matrixStack, class_4588 vertexConsumer) {
        getModel().method_2823(matrixStack, vertexConsumer, 15728880, class_4608.field_21444);
    }

    private void render(class_4587 matrixStack, class_4597.class_4598 stagedVertexConsumerProvider, BackpackPartsData hat) {

        matrixStack.method_22903();
        // The hat follows field_3398, with the same offset, flip and 0.625 scale used by
        // HeadItemLayer.
        this.getModel().field_3398.method_22703(matrixStack);
        matrixStack.method_22904(0, -0.25d, 0);
        matrixStack.method_22907(class_1160.field_20705.method_23214(180.0F));
        matrixStack.method_22905(0.625f, -0.625f, -0.625f);

        // Here the hat gets the fixed 15728880 light, whereas HeadItemLayer passes on the light
        // value it receives.
        hat.render(matrixStack, stagedVertexConsumerProvider, 15728880);

        matrixStack.method_22909();

    }

    /**
     * Uses the same offset, flip and 0.625 scale as the hat, but anchored to field_3391 instead of
     * field_3398; in the field_3400 pose, applyAnimation tilts field_3391 by 0.5.
     */
    private void render(class_4587 matrixStack, class_4597.class_4598 stagedVertexConsumerProvider, BackpackRenderer backpack) {

        matrixStack.method_22903();
        this.getModel().field_3391.method_22703(matrixStack);
        matrixStack.method_22904(0, -0.25d, 0);
        matrixStack.method_22907(class_1160.field_20705.method_23214(180.0F));
        matrixStack.method_22905(0.625f, -0.625f, -0.625f);

        backpack.render(matrixStack, stagedVertexConsumerProvider, 15728880);

        matrixStack.method_22909();

    }

    /**
     * A set skin wins; otherwise the texture comes from class_1068.method_4648, keyed by the
     * session profile's id.
     */
    private class_2960 getSkinTexture() {
        if (skin != null) {
            return skin.getTexture();
        }

        var profile = class_310.method_1551().method_1548().method_1677();
        return class_1068.method_4648(profile.getId());
    }

    /**
     * Follows the same fallback order as getSkinTexture; in the profile case, the name from
     * class_1068.method_4647 is compared with "slim".
     */
    private boolean isSlimModel() {
        if (skin != null) {
            return skin.isSlim();
        }

        var profile = class_310.method_1551().method_1548().method_1677();
        var modelName = class_1068.method_4647(profile.getId());
        return modelName.equals("slim");
    }

    /**
     * Both models are created together on the first call, each with field_3448 false: the slim one
     * from field_27581 with true, the other from field_27577 with false. Each call checks
     * isSlimModel again, so a skin change switches models without a rebuild.
     */
    private class_591<?> getModel() {
        if (this.model == null) {
            var manager = class_310.method_1551().method_1561();
            class_5617.class_5618 context = ((ModelLayerAccess) manager).getRendererContext();

            var model = new class_591(context.method_32167(class_5602.field_27577), false);
            model.field_3448 = false;
            this.model = model;

            var slimModel = new class_591(context.method_32167(class_5602.field_27581), true);
            slimModel.field_3448 = false;
            this.slimModel = slimModel;
        }

        return isSlimModel() ? this.slimModel : model;
    }

    private void applyAnimation() {
        class_591<?> model = getModel();
        // Head yaw and pitch are saved before PoseDiffDumper.resetModelPose and written back
        // afterwards, so the angles from setHeadRotation survive the reset.
        float yaw = model.field_3398.field_3675;
        float pitch = model.field_3398.field_3654;
        PoseDiffDumper.resetModelPose(model);
        model.field_3398.field_3675 = yaw;
        model.field_3398.field_3654 = pitch;

        // The field_3400 branch writes fixed offsets and tilts, and its += adds 0.4 to the arm
        // values left by the reset. The else branch writes the values for the other pose,
        // including the ModelPartHolder part.
        if (model.field_3400) {

            model.field_3391.field_3654 = 0.5f;
            model.field_3401.field_3654 += 0.4f;
            model.field_27433.field_3654 += 0.4f;
            model.field_3392.field_3655 = 4f;
            model.field_3397.field_3655 = 4f;
            model.field_3392.field_3656 = 12.2f;
            model.field_3397.field_3656 = 12.2f;
            model.field_3398.field_3656 = 4.2f;
            model.field_3391.field_3656 = 3.2f;
            model.field_27433.field_3656 = 5.2f;
            model.field_3401.field_3656 = 5.2f;
            ((ModelPartHolder) model).getModelPart().field_3655 = 1.4F;
            ((ModelPartHolder) model).getModelPart().field_3656 = 1.85F;

        } else {

            model.field_3391.field_3654 = 0f;
            model.field_3392.field_3655 = 0.1f;
            model.field_3397.field_3655 = 0.1f;
            model.field_3392.field_3656 = 12f;
            model.field_3397.field_3656 = 12f;
            model.field_3398.field_3656 = 0f;
            model.field_3391.field_3656 = 0f;
            model.field_27433.field_3656 = 2f;
            model.field_3401.field_3656 = 2f;
            ((ModelPartHolder) model).getModelPart().field_3655 = 0f;
            ((ModelPartHolder) model).getModelPart().field_3656 = 0f;

        }

        // Raised arms set the x rotation of both arms and both legs to 12 degrees with alternating
        // signs, which replaces the 0.4 added in the field_3400 branch.
        if (this.armsRaised) {
            float offset = -0.20943952F; // Minus 12 degrees.
            model.field_3401.field_3654 = offset;
            model.field_27433.field_3654 = -offset;
            model.field_3392.field_3654 = -offset;
            model.field_3397.field_3654 = offset;
        }

        // The time is passed in 50 ms units; since animPeriodNanos is a float, the division keeps
        // fractions, so 1.5e9 ns becomes 30.0.
        class_4896.method_32789(model.field_3401, model.field_27433, System.nanoTime() / animPeriodNanos);

        // Sway is applied after the arm pose and the timed call above, so its changes come last.
        // Once isRunning is false the animator is set to null here, and isSwayActive then reports
        // false.
        if (sway != null && !getModel().field_3400) {
            if (sway.isRunning()) {
                sway.applyTo(model);
            } else {
                sway = null;
            }
        }

        // Each of these six parts calls method_17138 with the part it pairs with. This runs after
        // every pose change above, so it sees the final pose.
        model.field_3394.method_17138(model.field_3398);
        model.field_3482.method_17138(model.field_3397);
        model.field_3479.method_17138(model.field_3392);
        model.field_3484.method_17138(model.field_27433);
        model.field_3486.method_17138(model.field_3401);
        model.field_3483.method_17138(model.field_3391);
    }

    /**
     * Stored as a float so that the division in applyAnimation keeps fractional units.
     */
    private static final float animPeriodNanos = TimeUnit.MILLISECONDS.toNanos(50);

    /**
     * Sets field_3665 on each of the six overlay parts from whether the options, read through
     * KeyBindingAccess, list that class_1664 value. It runs on every render, so option changes
     * take effect on the next frame.
     */
    private void updateHiddenParts() {
        class_591<?> model = getModel();
        Set<class_1664> enabledParts = ((KeyBindingAccess)class_310.method_1551().field_1690).getEnabledParts();

        model.field_3394.field_3665 = enabledParts.contains(class_1664.field_7563); // Hat
        model.field_3483.field_3665 = enabledParts.contains(class_1664.field_7564); // Jacket
        model.field_3482.field_3665 = enabledParts.contains(class_1664.field_7566); // Left Pants Leg
        model.field_3479.field_3665 = enabledParts.contains(class_1664.field_7565); // Right Pants Leg
        model.field_3484.field_3665 = enabledParts.contains(class_1664.field_7568); // Left Sleeve
        model.field_3486.field_3665 = enabledParts.contains(class_1664.field_7570); // Right Sleeve
    }

    /**
     * render reads these public fields on every frame; a null layer field skips that layer, and a
     * null skin falls back to the session profile.
     */
    public SkinInfo skin;
    public CapeSkin capeEffect;
    public BackpackPartsData hat;
    public BackpackRenderer backpack;
    public boolean armsRaised;

    private class_591<?> model;
    private class_591<?> slimModel;
    /**
     * Hold the last non-negative coordinates, which setHeadRotation reuses when given negative
     * values; both start at 0.
     */
    private int lastX, lastY;
    /**
     * Null until setSway is called, and again after applyAnimation finds the animator stopped.
     */
    private ModelAnimator sway;
}
