package app.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for {@link class_310} that overrides the entity glowing check.
 * <p>
 * An entity appears glowing exactly when it reports itself as glowing.
 */
@Mixin(class_310.class)
public abstract class MinecraftMixin {
  /**
   * Overrides the entity glowing check to use the entity's own glowing state.
   *
   * @param entity the entity being checked
   * @param callback injection callback info with return value support
   */
  @Inject(method = "shouldEntityAppearGlowing", at = @At("HEAD"), cancellable = true)
  public void isEntityGlowing(final class_1297 entity, final CallbackInfoReturnable<Boolean> callback) {
    // Setting a return value at HEAD cancels the original body, so the result is always the
    // entity's own method_5851 value.
    callback.setReturnValue(entity.method_5851());
  }
}
