package app.mixin;

import app.CapeFeatureRenderer;
import app.ElytraCapeLayer;
import app.HeadItemLayer;
import app.BackpackLayer;
import app.ModelAnimator;
import app.RandomHolder;
import app.SettingsAccess;

import net.minecraft.class_1007;
import net.minecraft.class_1160;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;
import net.minecraft.class_972;
import net.minecraft.class_979;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the player renderer.
 * <p>
 * This mixin replaces two of the vanilla player renderer layers with custom ones and applies
 * the position and rotation of a player's {@link ModelAnimator} to the rendered model.
 * </p>
 */
@Mixin(class_1007.class)
public abstract class PlayerRendererMixin extends class_922<class_742, class_591<class_742>> {
    /**
     * Required by the superclass; never called.
     *
     * @param context      the render context for the entity.
     * @param defaultModel the player model.
     * @param shadowRadius the shadow radius.
     */
    public PlayerRendererMixin(class_5617.class_5618 context, class_591<class_742> defaultModel, float shadowRadius) {
        // The mixin system never runs this constructor; the super call is there only so the class
        // compiles against its superclass.
        super(context, defaultModel, shadowRadius);
        // Throwing makes any direct construction fail at once instead of yielding a half-built
        // renderer.
        throw new AbstractMethodError();
    }

    /**
     * Injects into the constructor to clean up default layers and register custom features.
     * <p>
     * The method removes the vanilla elytra and cape layers and adds the custom layers
     * to the renderer's layer stack. It runs once the constructor has added every vanilla layer,
     * and keeps the reload's renderer context for the models the mod bakes itself.
     * </p>
     *
     * @param context the renderer provider context.
     * @param slim    whether the model variant is slim.
     * @param info    the callback information.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/renderer/entity/EntityRendererProvider$Context;Z)V",
            at = @At("TAIL"))
    private void addLayers(class_5617.class_5618 context, boolean slim, CallbackInfo info) {
        RandomHolder.instance.rendererContext = context;
        // Instances of the two replaced layer types are filtered out of field_4738 at this point
        // so they are not drawn alongside their replacements.
        field_4738.removeIf(renderer -> renderer instanceof class_972 || renderer instanceof class_979);
        // Layers are appended, so these four follow whatever the list already holds, in this
        // order.
        method_4046(new CapeFeatureRenderer(this));
        method_4046(new ElytraCapeLayer<>(this, context.method_32170()));
        method_4046(new HeadItemLayer<>(this));
        method_4046(new BackpackLayer<>(this));
    }

    /**
     * Applies coordinate transformations to the rendered player model.
     * <p>
     * When the player has a {@link ModelAnimator}, the model is moved by its position and
     * rotated around Z, Y and X by its rotation.
     * </p>
     *
     * @param player  the player being rendered.
     * @param stack   the matrix stack used for transformations.
     * @param animationProgress first float value passed by the game.
     * @param bodyYaw           second float value passed by the game.
     * @param tickDelta         third float value passed by the game.
     * @param info    the callback information.
     */
    @Inject(method = "setupRotations(Lnet/minecraft/client/player/AbstractClientPlayer;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V", at = @At("TAIL"))
    private void applyEmoteMotion(class_742 player, class_4587 stack, float animationProgress, float bodyYaw, float tickDelta, CallbackInfo info) {
        // The cast requires every class_742 to implement SettingsAccess. A null animator leaves
        // the pose untouched.
        ModelAnimator animator = ((SettingsAccess) player).getEmoteAnimator();
        if (animator != null) {
            class_1160 pos = animator.getPosition();
            class_1160 rot = animator.getRotation();
            // The 0.7 lift makes the rotations below pivot 0.7 units above the animator position.
            // The closing -0.7 translation removes the lift again, so only position and rotation
            // remain. Rotation order is Z, then Y, then X; swapping them changes the result
            // whenever more than one angle is non-zero.
            stack.method_22904(pos.method_4943(), pos.method_4945() + 0.7f, pos.method_4947());
            stack.method_22907(class_1160.field_20707.method_23626(rot.method_4947()));
            stack.method_22907(class_1160.field_20705.method_23626(rot.method_4945()));
            stack.method_22907(class_1160.field_20703.method_23626(rot.method_4943()));
            stack.method_22904(0, -0.7f, 0);
        }
    }
}
