package app.mixin;

import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_3262;
import net.minecraft.class_3281;
import net.minecraft.class_3288;
import net.minecraft.class_5352;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_3288} that applies custom pack entry modifications.
 * <p>
 * For one specific pack this mixin, after construction:
 * <ul>
 *   <li>Changes the pack title to a custom label</li>
 *   <li>Sets both boolean flags</li>
 *   <li>Sets a fixed pack position</li>
 * </ul>
 */
@Mixin(class_3288.class)
public abstract class PackEntryMixin {
  /** The pack title (mutable) */
  @Mutable
  @Shadow
  @Final
  private class_2561 field_14274;

  /** The pack position (mutable) */
  @Mutable
  @Shadow
  @Final
  private class_3288.class_3289 field_14277;

  /** First pack flag (mutable) */
  @Mutable
  @Shadow
  @Final
  private boolean field_14271;

  /** Second pack flag (mutable) */
  @Mutable
  @Shadow
  @Final
  private boolean field_14270;

  /**
   * Applies custom modifications to pack entries after construction.
   * <p>
   * Compares the pack ID to a known builtin pack ID and, on a match, overrides
   * the title, both flags and the position.
   *
   * @param id         the pack ID
   * @param fixed      the original first flag
   * @param packSupplier the pack supplier
   * @param title      the original pack title
   * @param description the pack description
   * @param compatibility the pack compatibility info
   * @param position   the original pack position
   * @param alwaysEnabled the original second flag
   * @param sourceSource the pack source
   * @param callback   callback info
   */
  @Inject(at = @At("RETURN"), method = "<init>(Ljava/lang/String;ZLjava/util/function/Supplier;Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/Component;Lnet/minecraft/server/packs/repository/PackCompatibility;Lnet/minecraft/server/packs/repository/Pack$Position;ZLnet/minecraft/server/packs/repository/PackSource;)V")
  private void applyBuiltinOverrides(final String id, final boolean fixed, final Supplier<class_3262> packSupplier, final class_2561 title, final class_2561 description, final class_3281 compatibility, final class_3288.class_3289 position, final boolean alwaysEnabled, final class_5352 sourceSource, final CallbackInfo callback) {
    // The id is decoded again on every construction. A null id would throw here.
    final var isBuiltin = id.equals(buildBuiltinId());
    // Every field is rewritten. Packs that do not match get back exactly the values the
    // constructor received.
    this.field_14274 = isBuiltin ? new class_2585(buildBuiltinTitle()) : title;
    // OR keeps an original true; a match forces true.
    this.field_14271 = isBuiltin || fixed;
    // A match always gets the same fixed position, whatever was passed in.
    this.field_14277 = isBuiltin ? class_3288.class_3289.field_14280 : position;
    this.field_14270 = isBuiltin || alwaysEnabled;
  }

  /**
   * Converts an array of longs to bytes using XOR obfuscation.
   *
   * @param data the long array to convert
   * @param xor the XOR key to apply
   * @return the resulting byte array
   */
  @Unique
  private static byte[] longsToBytes(final long[] data, final long xor) {
    // Same layout as the other mixins: key XOR, then lowest byte first, 8 bytes per long.
    final var bytes = new byte[data.length * 8];
    for (var i = 0; i < data.length; i++)
      for (var j = 0; j < 8; j++)
        bytes[i * 8 + j] = (byte) ((data[i] ^ xor) >> (j * 8) & 0xFF);
    return bytes;
  }

  /**
   * Builds the target builtin pack ID string.
   *
   * @return the decoded ID string
   */
  @Unique
  private static String buildBuiltinId() {
    final long[] data = {-1751465711083028596L, -8599455842139544935L};
    final long xor = -8591747582455048470L;
    // Keeps 15 of the 16 decoded bytes.
    final var bytes = Arrays.copyOf(longsToBytes(data, xor), 15);
    return new String(bytes, 0, 15);
  }

  /**
   * Builds the custom title for the builtin pack.
   *
   * @return the decoded title string
   */
  @Unique
  private static String buildBuiltinTitle() {
    final long[] data = {-5314806654584177108L, -2922239601488911863L};
    final long xor = -2922153405385290628L;
    // Keeps 14 of the 16 decoded bytes.
    final var bytes = Arrays.copyOf(longsToBytes(data, xor), 14);
    return new String(bytes, 0, 14);
  }
}
