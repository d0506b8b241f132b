/*
 * After class_422 finishes init, its shadowed class_342 field gets method_1876(false) and is then
 * passed to method_20085.
 */
package app.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_422;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_422.class)
public abstract class ChatScreenMixin extends class_437 {
  @Shadow
  private class_342 field_2471;

  protected ChatScreenMixin(final class_2561 title) {
    super(title);
    // Mixin constructors are never run; this one exists only to satisfy the superclass
    // constructor.
    throw new AbstractMethodError();
  }

  /**
   * TAIL runs after init has assigned the field, so it is not null here.
   */
  @Inject(at = @At("TAIL"), method = "init()V")
  private void onInitSearchBox(final CallbackInfo callback) {
    this.field_2471.method_1876(false);
    this.method_20085(this.field_2471);
  }
}
