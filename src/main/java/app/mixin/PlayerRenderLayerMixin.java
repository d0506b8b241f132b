/*
 * Wraps one render method of the player layer with calls on the layer's parent. At the head,
 * preRender receives the pose stack, and at the tail, postRender receives the same stack. Both go
 * through the object returned by method_17165, cast to RenderHook. A TAIL injection sits only
 * before the target's last return, so an early return in the target would skip postRender after
 * preRender has run. The constructor only satisfies the superclass and throws if it ever runs.
 */
package app.mixin;

import app.RenderHook;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_983;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_983.class)
public abstract class PlayerRenderLayerMixin<T extends class_1657>
    extends class_3887<T, class_591<T>> {

  public PlayerRenderLayerMixin(
      final class_3883<T, class_591<T>> renderLayerParent) {
    super(renderLayerParent);
    throw new AbstractMethodError();
  }

  /**
   * The descriptor lists the PoseStack, a boolean, the Player, the buffer source, a CompoundTag,
   * an int, four floats and the EntityType. The handler's parameters must match them in that
   * order, followed by the CallbackInfo.
   */
  @Inject(
      method =
          "method_17958(Lcom/mojang/blaze3d/vertex/PoseStack;"
              + "ZLnet/minecraft/world/entity/player/Player;"
              + "Lnet/minecraft/client/renderer/MultiBufferSource;"
              + "Lnet/minecraft/nbt/CompoundTag;"
              + "IFFFFLnet/minecraft/world/entity/EntityType;)V",
      at = @At("HEAD"))
  private void applyPreRenderLayer(final class_4587 poseStack, final boolean isSlim,
      final class_1657 player, final class_4597 multiBufferSource,
      final class_2487 tag, final int light, final float limbSwing, final float limbSwingAmount,
      final float partialTicks, final float ageInTicks, final class_1299<?> entityType,
      final CallbackInfo info) {
    ((RenderHook) this.method_17165()).preRender(poseStack);
  }

  /**
   * Same descriptor as the head hook, so the two calls bracket one invocation of the same method.
   */
  @Inject(
      method =
          "method_17958(Lcom/mojang/blaze3d/vertex/PoseStack;"
              + "ZLnet/minecraft/world/entity/player/Player;"
              + "Lnet/minecraft/client/renderer/MultiBufferSource;"
              + "Lnet/minecraft/nbt/CompoundTag;"
              + "IFFFFLnet/minecraft/world/entity/EntityType;)V",
      at = @At("TAIL"))
  private void applyPostRenderLayer(final class_4587 poseStack, final boolean isSlim,
      final class_1657 player, final class_4597 multiBufferSource,
      final class_2487 tag, final int light, final float limbSwing, final float limbSwingAmount,
      final float partialTicks, final float ageInTicks, final class_1299<?> entityType,
      final CallbackInfo info) {
    ((RenderHook) this.method_17165()).postRender(poseStack);
  }

}
