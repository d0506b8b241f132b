/*
 * Adds an auto-sprint option widget to the controls screen once its setup finishes, placed by the
 * screen's width and height. The constructor only satisfies the superclass and throws if it ever
 * runs.
 */
package app.mixin;

import app.CosmeticOption;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_458;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_458.class)
public abstract class ControlsScreenMixin extends class_4667 {

  public ControlsScreenMixin(final class_437 screen, final class_315 options,
      final class_2561 component) {
    super(screen, options, component);
    throw new AbstractMethodError();
  }

  @Inject(method = "init()V", at = @At("TAIL"))
  private void addAutoSprintButton(final CallbackInfo info) {
    // For a width of 854 this gives 427 - 155 + 160 = 432, five pixels right of centre. For a
    // height of 480, y is 80 - 12 + 48 = 116.
    final int x = this.field_22789 / 2 - 155 + 160;
    final int y = field_22790 / 6 - 12 + 24 + 24;
    method_37063(CosmeticOption.AUTO_SPRINT.method_18520(field_21336, x, y, 150));
  }

}
