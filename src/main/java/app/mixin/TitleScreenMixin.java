/*
 * Adds a button to the title screen after its setup; pressing it opens ConfigScreen, with this
 * screen as the parent and the shadowed options passed in. The button's label is built once, when
 * the class loads, by unpacking constants into bytes and decoding them as UTF-8.
 */
package app.mixin;

import app.ConfigScreen;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_429.class)
public abstract class TitleScreenMixin extends class_437 {

  @Unique
  private static final class_2585 buttonLabel =
      new class_2585(decodeButtonLabel());

  @Shadow
  @Final
  private class_315 field_2502;

  protected TitleScreenMixin(final class_2561 title) {
    super(title);
  }

  @Inject(method = "init()V", at = @At("RETURN"))
  private void addCustomButton(final CallbackInfo info) {
    final class_4185.class_4241 onPress = this::openCustomScreen;
    // The 310-wide button spans from 155 left of centre to 155 right of it. For a height of 480, y
    // is 80 + 120 + 24 - 6 = 218.
    method_37063(new class_4185(this.field_22789 / 2 - 155, this.field_22790 / 6 + 120 + 24 - 6, 310,
        20, buttonLabel, onPress));
  }

  private void openCustomScreen(final class_4185 button) {
    // If the field is null when the button is pressed, this throws NullPointerException instead of
    // opening nothing.
    Objects.requireNonNull(this.field_22787)
        .method_1507(new ConfigScreen(this, field_2502));
  }

  // XORs each long with the key and unpacks it into little-endian bytes.
  @Unique
  private static byte[] longsToBytes(final long[] longs, final long key) {
    // Each long yields eight bytes, lowest first; the mask keeps eight bits despite the
    // sign-extending shift.
    final byte[] bytes = new byte[longs.length * 8];
    for (int i = 0; i < longs.length; i++) {
      for (int j = 0; j < 8; j++) {
        bytes[i * 8 + j] = (byte) (((longs[i] ^ key) >> (j * 8)) & 0xFF);
      }
    }
    return bytes;
  }

  @Unique
  private static String decodeButtonLabel() {
    // Four longs give 32 bytes, cut to 29 and always decoded as UTF-8, whatever the platform
    // charset.
    final byte[] bytes = Arrays.copyOf(longsToBytes(new long[] { 1037511548930699619L,
        3919472258357210210L, 6632300510912255075L, -8307881122452243449L },
        -8307880653484872525L), 29);
    return new String(bytes, 0, 29, StandardCharsets.UTF_8);
  }

}
