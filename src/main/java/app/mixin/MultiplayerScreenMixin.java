package app.mixin;

import app.Poseable;

import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_641;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_500.class)
public abstract class MultiplayerScreenMixin implements Poseable {

  @Shadow
  protected class_4267 field_3043;

  @Shadow
  private class_641 field_3040;

  /**
   * Puts the given widget in place of the screen's server list widget.
   */
  @Override
  public void setServerListWidget(final class_4267 widget) {
    this.field_3043 = widget;
  }

  /**
   * Puts the given list in place of the screen's saved server list.
   */
  @Override
  public void setServerList(final class_641 servers) {
    this.field_3040 = servers;
  }

}
