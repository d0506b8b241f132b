/*
 * Exposes the target's private final screen field through ScreenHolder, so other code can reach it
 * by casting the object to that interface.
 */
package app.mixin;

import app.ScreenHolder;

import net.minecraft.class_4267;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4267.class)
public abstract class ScreenAccessorMixin implements ScreenHolder {

  @Shadow
  @Final
  private class_500 field_19108;

  @Override
  public class_500 getScreen() {
    return this.field_19108;
  }

}
