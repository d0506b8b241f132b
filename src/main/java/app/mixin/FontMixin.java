package app.mixin;

import app.FontExtension;
import app.GlyphAnimationFrame;
import app.GlyphInfo;
import app.RandomHolder;
import app.StyleAccess;

import java.util.function.Function;

import net.minecraft.class_1159;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_377;
import net.minecraft.class_382;
import net.minecraft.class_4588;
import net.minecraft.class_5225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_327.class)
public abstract class FontMixin implements FontExtension {

  @Mutable
  @Final
  @Shadow
  private class_5225 field_24238;

  /**
   * Runs at RETURN so the calculator built by the constructor is overwritten and every width goes
   * through computeGlyphWidth.
   */
  @Inject(method = "<init>(Ljava/util/function/Function;)V", at = @At("RETURN"))
  private void initWidthCalculator(final Function<?, ?> function, final CallbackInfo info) {
    field_24238 = new class_5225(this::computeGlyphWidth);
  }

  @Override
  @Unique
  public void renderModel(final class_382 model, final boolean bold, final boolean italic,
      final float boldOffset, final float x, final float y, final class_1159 matrix4f,
      final class_4588 vertexConsumer, final float r, final float g, final float b,
      final float a, final int light) {
    method_1710(model, bold, italic, boldOffset, x, y, matrix4f, vertexConsumer, r, g, b, a,
        light);
  }

  @Override
  @Unique
  public class_377 getSprite(final class_2960 resourceLocation) {
    return method_27526(resourceLocation);
  }

  @Shadow
  public abstract class_377 method_27526(class_2960 resourceLocation);

  @Shadow
  public abstract void method_1710(
      class_382 model,
      boolean bold,
      boolean italic,
      float boldOffset,
      float x,
      float y,
      class_1159 matrix4f,
      class_4588 vertexConsumer,
      float r,
      float g,
      float b,
      float a,
      int lightmap);

  private float computeGlyphWidth(int codePoint, class_2583 style) {
    final StyleAccess extendedStyle = (StyleAccess) style;
    // Only styles with extras that are not flagged are animated; the rest are measured as they
    // are.
    if (extendedStyle.getExtras() != null && !extendedStyle.isFlagged()) {
      // The frame whose range contains the value replaces the code point and style.
      final long clock = RandomHolder.instance.getTimeMillis();
      // The floor modulus puts total in [0, cycleMillis) for a clock of either sign. A cycle of 0
      // throws ArithmeticException. With delays 100 and 200, a total of 150 picks the
      // second frame (100 <= 150 < 300). A total at or past the sum of delays matches no frame and
      // keeps the original code point and style.
      long total = Math.floorMod(clock, extendedStyle.getCycleMillis());
      long next = 0L;
      for (final GlyphAnimationFrame frame : extendedStyle.getExtras()) {
        if (total < next + frame.getDelayMillis()) {
          codePoint = frame.getCharacter();
          // A frame character of 0 measures as zero width.
          if (codePoint == 0) {
            return 0.0F;
          }
          style = frame.getStyle().method_27702(style);
          break;
        }
        next += frame.getDelayMillis();
      }
    }
    // An image on the style, the frame's when one was picked, takes precedence, and the code point
    // is then not consulted.
    final GlyphInfo image = ((StyleAccess) style).getImage();
    if (image != null) {
      return image.method_16798(style.method_10984());
    }
    return method_27526(style.method_27708()).method_2011(codePoint).method_16798(
        style.method_10984());
  }

}
