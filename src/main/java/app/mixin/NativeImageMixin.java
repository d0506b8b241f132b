package app.mixin;

import app.IntBufferProvider;

import java.nio.IntBuffer;
import java.util.Arrays;

import net.minecraft.class_1011;

import org.lwjgl.system.MemoryUtil;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Mixin for {@link class_1011} that provides direct access to the native image buffer as IntBuffer.
 * <p>
 * This mixin adds the ability to get an IntBuffer view of the image data.
 */
@Mixin(class_1011.class)
public abstract class NativeImageMixin implements IntBufferProvider {
  /** The pixel format of the image */
  @Shadow
  @Final
  private class_1011.class_1012 field_4986;

  /** The native memory address of the image data */
  @Shadow
  private long field_4988;

  /** The size of the image data, in bytes */
  @Shadow
  @Final
  private long field_4987;

  /**
   * Returns an IntBuffer view of the native image data.
   * <p>
   * The image must have the expected pixel format or an exception is thrown.
   *
   * @return an IntBuffer containing the image pixel data
   * @throws IllegalArgumentException if the image has another pixel format
   */
  @Override
  @Unique
  public IntBuffer getIntBuffer() {
    // Only the single format class_1012.field_4997 is accepted. Any other format throws, and the
    // decoded text is used as the format pattern with the format as its argument.
    if (this.field_4986 != class_1011.class_1012.field_4997)
      throw new IllegalArgumentException(String.format(buildErrorMessage(), this.field_4986));
    // Called before the address is read, so the pointer used below is taken after it runs.
    this.method_4320();
    // The buffer is a view over native memory, not a copy. It is valid only while that memory
    // stays allocated.
    return MemoryUtil.memIntBuffer(this.field_4988, (int) (this.field_4987 / 4));
  }

  @Shadow
  protected abstract void method_4320();

  /**
   * Converts an array of longs to bytes using XOR obfuscation.
   *
   * @param data the long array to convert
   * @param xor the XOR key to apply
   * @return the resulting byte array
   */
  @Unique
  private static byte[] longsToBytes(final long[] data, final long xor) {
    // Key XOR, then lowest byte first, 8 bytes per long.
    final var bytes = new byte[data.length * 8];
    for (var i = 0; i < data.length; i++)
      for (var j = 0; j < 8; j++)
        bytes[i * 8 + j] = (byte) ((data[i] ^ xor) >> (j * 8) & 0xFF);
    return bytes;
  }

  /**
   * Builds the error message string.
   *
   * @return the decoded error message
   */
  @Unique
  private static String buildErrorMessage() {
    final long[] data = {6156534773811682338L, 5131421708443048247L, 1186820097193118506L, 5871401537281244695L, 5077643203912768546L, 3464958849355864352L};
    final long xor = 3464958850176055621L;
    // Keeps 44 of the 48 decoded bytes.
    final var bytes = Arrays.copyOf(longsToBytes(data, xor), 44);
    return new String(bytes, 0, 44);
  }
}
