/*
 * Changes how the adult player model is posed and drawn. setupAnim first resets the pose, lets
 * vanilla pose it, then lets an emote animator on the entity override that pose. Each overlay part
 * then copies the part it covers. Rendering splits the parts into two groups. The first group is
 * drawn inside an extra rotation about a pivot taken from field_3391's first cube, applied only
 * when its accessor's getScaleY is nonzero. preRender and postRender must be called as a pair,
 * since postRender only pops what preRender pushed.
 */
package app.mixin;

import app.CubeListAccess;
import app.ColorComponents;
import app.ModelAnimator;
import app.ModelPartAccessor;
import app.ModelPartHolder;
import app.PoseDiffDumper;
import app.RenderHook;
import app.SettingsAccess;

import net.minecraft.class_1160;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_591.class)
public abstract class PlayerModelMixin<T extends class_1309> extends class_572<T> implements RenderHook, ModelPartHolder {
	public PlayerModelMixin(class_630 root) {
		super(root);
		// Never runs: the mixin's members are merged into class_591, and this constructor exists
		// only to satisfy Java's super call.
		throw new AbstractMethodError();
	}

	@Shadow @Final public class_630 field_3484;
	@Shadow @Final public class_630 field_3486;
	@Shadow @Final public class_630 field_3482;
	@Shadow @Final public class_630 field_3479;
	@Shadow @Final public class_630 field_3483;
	@Shadow @Final private class_630 field_3485;

	/**
	 * Copied from the constructor argument so isSlim can report it after construction.
	 */
	@Unique private boolean slim;

    @Inject(method = "<init>(Lnet/minecraft/client/model/geom/ModelPart;Z)V", at = @At(value = "TAIL"))
    private void initArmPoseState(class_630 tree, boolean slim, CallbackInfo info) {
        this.slim = slim;
        // Runs after vanilla construction, so the visibility it sets on field_3391 is not
        // overwritten by the constructor.
        ModelPartAccessor.of(this.field_3391).setVisible(true);
    }

    /**
     * The cloak part.
     */
    @Override
    @Unique
    public class_630 getModelPart() {
        return this.field_3485;
    }

    /**
     * Whether the model has slim arms.
     */
    @Override
    @Unique
    public boolean isSlim() {
        return this.slim;
    }

    @Override
    public void method_2828(@NotNull class_4587 poseStack, @NotNull class_4588 consumer, int light, int overlay, float r, float g, float b, float a) {
        if (field_3448) {
            // Child models use the default rendering
            super.method_2828(poseStack, consumer, light, overlay, r, g, b, a);
        } else {
            // Any transform pushed here applies only to the six parts in this first group;
            // postRender removes it before the second group.
            preRender(poseStack);
            // These parts are drawn inside the extra transform from preRender
            class_630[] partsToRender = { this.field_3398, this.field_3394, this.field_3401, this.field_27433, this.field_3484, this.field_3486 };
            for (class_630 modelPart : partsToRender) modelPart.method_22699(poseStack, consumer, light, overlay, r, g, b, a);
            postRender(poseStack);
            // The remaining parts are drawn without it
            class_630[] remainingParts = { this.field_3391, this.field_3483, this.field_3392, this.field_3397, this.field_3482, this.field_3479 };
            // The two groups together draw twelve parts, each once.
            for (class_630 modelPart : remainingParts) modelPart.method_22699(poseStack, consumer, light, overlay, r, g, b, a);
        }
    }
		
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("HEAD"))
    private void onSetupAnimHead(class_1297 entity, float limbDistance, float speed, float animationProgress, float headYawRad, float headPitchRad, CallbackInfo info) {
        // Runs before vanilla posing, which then overwrites what the reset leaves, and the tail
        // handler overwrites both.
        PoseDiffDumper.resetModelPose((class_591) (Object) this);
    }

    /**
     * Runs after vanilla posing, so the animator's changes override it. The overlay copies come
     * last so they follow the animated pose.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At(value = "TAIL"))
    private void onSetupAnimTail(class_1297 entity, float limbDistance, float speed, float animationProgress, float headYawRad, float headPitchRad, CallbackInfo info) {
        // If we have one set, apply the model animations
        if (entity instanceof class_742) {
            // Only class_742 entities are cast to SettingsAccess; a null animator leaves the
            // vanilla pose in place.
            ModelAnimator animator = ((SettingsAccess) entity).getEmoteAnimator();
            if (animator != null) animator.applyTo((class_591) (Object) this);
        }
        // Overlay parts copy the pose of the parts they cover
        this.field_3394.method_17138(this.field_3398);
        this.field_3482.method_17138(this.field_3397);
        this.field_3479.method_17138(this.field_3392);
        this.field_3484.method_17138(this.field_27433);
        this.field_3486.method_17138(this.field_3401);
        // The copies run after the animator, so each overlay follows the animated pose, for
        // example field_3483 following field_3391.
        this.field_3483.method_17138(this.field_3391);
    }

    @Override
    @Unique
    public void preRender(class_4587 poseStack) {
        ModelPartAccessor modelPartAccessor = ModelPartAccessor.of(field_3391);
        if (modelPartAccessor.getScaleY() != 0) {
            // Requires at least one cube on field_3391; get(0) on an empty list throws. The cube's
            // red, green and blue values serve as the pivot's x, y and z in pixels.
            ColorComponents pivot = (ColorComponents) CubeListAccess.of(field_3391).getCubes().get(0);
            poseStack.method_22903();
            // Dividing by 16 turns pixels into model units; for example, a pivot y of 24 moves
            // 1.5.
            poseStack.method_22904(pivot.getRed() / 16.0F, pivot.getGreen() / 16.0F, pivot.getBlue() / 16.0F);
            // The rotation about field_20705 is skipped when getScaleX is 0, while the field_20703
            // rotation is applied whenever this branch runs.
            if (modelPartAccessor.getScaleX() != 0) poseStack.method_22907(class_1160.field_20705.method_23626(modelPartAccessor.getScaleX()));
            poseStack.method_22907(class_1160.field_20703.method_23626(modelPartAccessor.getScaleY()));
            // Moving back by the negated pivot makes both rotations turn about the pivot instead
            // of the origin.
            poseStack.method_22904(-pivot.getRed() / 16.0F, -pivot.getGreen() / 16.0F, -pivot.getBlue() / 16.0F);
        }
    }

    @Override
    @Unique
    public void postRender(class_4587 poseStack) {
        ModelPartAccessor modelPartAccessor = ModelPartAccessor.of(field_3391);
        // Pops under the same nonzero getScaleY test as preRender, so the stack stays balanced
        // only if that value is unchanged between the two calls.
        if (modelPartAccessor.getScaleY() != 0) {
            poseStack.method_22909();
        }
    }
}
