package app.mixin;

import app.LabelSource;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_316;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Mixin for {@link class_316} that provides the option's label.
 * <p>
 * This mixin allows access to the option's label for display purposes.
 */
@Mixin(class_316.class)
public abstract class LabelSourceMixin implements LabelSource {
  /** The caption component for the option */
  @Shadow
  @Final
  private class_2561 field_1966;

  /**
   * Returns the label string for this option.
   *
   * @return the translation key as a string
   */
  @Override
  @Unique
  public String getLabel() {
    // Throws ClassCastException if the caption is not a class_2588.
    return ((class_2588) this.field_1966).method_11022();
  }
}
