package app.mixin;

import java.io.File;
import java.util.Arrays;

import net.minecraft.class_318;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Ordinal 1 targets the second File local stored in _grab.
 */
@Mixin(class_318.class)
public final class GameDirectoryMixin {

  // A system property, when set, replaces the stored directory.
  @ModifyVariable(
      method =
          "_grab",
      at = @At("STORE"),
      ordinal = 1)
  private static File overrideGameDirectory(final File originalGameDirectory) {
    // The property name is decoded again on every call; an unset property keeps the original
    // directory.
    final String gameDir = System.getProperty(decodePropertyName());
    if (gameDir != null) {
      // The override path is printed to standard output whenever it applies.
      System.out.println(gameDir);
      return new File(gameDir);
    }
    return originalGameDirectory;
  }

  // XORs each long with the key and unpacks it into little-endian bytes.
  @Unique
  private static byte[] longsToBytes(final long[] longs, final long key) {
    // XORs each long with the key and unpacks it into little-endian bytes, 8 per long.
    final byte[] bytes = new byte[longs.length * 8];
    for (int i = 0; i < longs.length; i++) {
      for (int j = 0; j < 8; j++) {
        bytes[i * 8 + j] = (byte) (((longs[i] ^ key) >> (j * 8)) & 0xFF);
      }
    }
    return bytes;
  }

  @Unique
  private static String decodePropertyName() {
    final byte[] bytes = Arrays.copyOf(longsToBytes(new long[] { -7982050018993830048L,
        -7193077884620631940L, -483748106437172127L }, -483748106437172205L), 17);
    return new String(bytes, 0, 17);
  }

}
