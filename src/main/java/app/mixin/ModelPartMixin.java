package app.mixin;

import app.CubeListAccess;
import app.ErrorLog;
import app.GlowTextureSource;
import app.ModelPartAccessor;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_630} that adds custom glow rendering functionality.
 * <p>
 * This mixin injects into the model part rendering to draw a slightly enlarged,
 * fully lit overlay of the part with a glow texture. The game renders each visible
 * child through the same hook, so each part is glowed once.
 * <p>
 * It also gives every model part its bend (axis and angle, kept as the two scales, 0 until set),
 * its visible flag and its own list of cubes.
 */
@Mixin(class_630.class)
public abstract class ModelPartMixin implements ModelPartAccessor, CubeListAccess {
  @Shadow public boolean field_3665;
  @Shadow @Final private List<class_630.class_628> field_3663;

  @Unique private float scaleX;
  @Unique private float scaleY;

  /**
   * Injects glow rendering after the main model rendering completes.
   *
   * @param poseStack  the matrix transformation stack
   * @param consumer   the vertex consumer for the model part
   * @param light      the light value for rendering
   * @param overlay    the overlay value for rendering
   * @param red        the red color component
   * @param green      the green color component
   * @param blue       the blue color component
   * @param alpha      the alpha component
   * @param callback   injection callback info
   */
  @Inject(at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V", shift = At.Shift.AFTER), method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V")
  private void renderGlow(final class_4587 poseStack, final class_4588 consumer, final int light, final int overlay, final float red, final float green, final float blue, final float alpha, final CallbackInfo callback) {
    // With no texture the glow pass is skipped and only the normal render has happened.
    final var glowTexture = GlowTextureSource.getTexture();

    if (glowTexture == null)
      return;

    // The flag is raised only around the buffer lookup, so code reading it sees true only during
    // this call.
    ErrorLog.glowRendering = true;
    final var glowBuffer = class_310.method_1551().method_22940().method_23000().getBuffer(class_1921.method_23592(glowTexture, true));
    ErrorLog.glowRendering = false;

    // Paired with the pop at the end, so the transform and scale below do not leak into the
    // caller's pose.
    poseStack.method_22903();

    // The hook runs after the original popPose, so the pose is back in parent space and this
    // part's own transform must be applied again.
    this.method_22703(poseStack);
    // Grows the part by 0.5% so the overlay lies just outside the base geometry.
    poseStack.method_22905(1.005f, 1.005f, 1.005f);

    final var glowLight = 0xF000F0; // full brightness
    this.method_22702(poseStack.method_23760(), glowBuffer, glowLight, overlay, red, green, blue, alpha);

    poseStack.method_22909();
  }

  @Shadow
  public abstract void method_22703(class_4587 poseStack);

  @Shadow
  protected abstract void method_22702(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, float red, float green, float blue, float alpha);

  @Override
  @Unique
  public float getScaleX() { return scaleX; }

  @Override
  @Unique
  public float getScaleY() { return scaleY; }

  @Override
  @Unique
  public boolean isVisible() { return field_3665; }

  @Override
  @Unique
  public void setScaleX(float value) { scaleX = value; }

  @Override
  @Unique
  public void setScaleY(float value) { scaleY = value; }

  @Override
  @Unique
  public void setVisible(boolean value) { field_3665 = value; }

  @Override
  @Unique
  public List<class_630.class_628> getCubes() { return field_3663; }
}
