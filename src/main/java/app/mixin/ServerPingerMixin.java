package app.mixin;

import java.util.Arrays;

import net.minecraft.class_2588;
import net.minecraft.class_642;
import net.minecraft.class_644;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_644} that modifies server status labels during pinging.
 * <p>
 * The mixin targets two phases of server pinging:
 * 1. when the server address is parsed
 * 2. when the connection to the server is about to be established
 */
@Mixin(class_644.class)
public abstract class ServerPingerMixin {
  /**
   * Modifies the server status during address resolution.
   *
   * @param serverEntry the server being pinged
   * @param updateCallback the callback for updating UI
   * @param callback the callback info (unused)
   */
  @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/resolver/ServerAddress;parseString(Ljava/lang/String;)Lnet/minecraft/client/multiplayer/resolver/ServerAddress;"), method = "pingServer(Lnet/minecraft/client/multiplayer/ServerData;Ljava/lang/Runnable;)V")
  private void setResolvingStatus(final class_642 serverEntry, final Runnable updateCallback, final CallbackInfo callback) {
    // Runs just before the address string is parsed, replacing the entry's status with a
    // translatable component from the decoded key.
    serverEntry.field_3757 = new class_2588(buildResolvingLabel());
  }

  /**
   * Modifies the server status during connection establishment.
   *
   * @param serverEntry the server being pinged
   * @param updateCallback the callback for updating UI
   * @param callback the callback info (unused)
   */
  @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/network/Connection;connectToServer(Ljava/net/InetSocketAddress;Z)Lnet/minecraft/network/Connection;"), method = "pingServer(Lnet/minecraft/client/multiplayer/ServerData;Ljava/lang/Runnable;)V")
  private void setConnectingStatus(final class_642 serverEntry, final Runnable updateCallback, final CallbackInfo callback) {
    // Runs just before the connection opens and overwrites the resolving label set earlier in the
    // same ping.
    serverEntry.field_3757 = new class_2588(buildConnectingLabel());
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
    // Each long is XORed with the key, then split lowest byte first, giving 8 bytes per long. For
    // example, data {0x0102} with key 0 gives 02 01 00 00 00 00 00 00.
    final var bytes = new byte[data.length * 8];
    for (var i = 0; i < data.length; i++)
      for (var j = 0; j < 8; j++)
        bytes[i * 8 + j] = (byte) ((data[i] ^ xor) >> (j * 8) & 0xFF);
    return bytes;
  }

  /**
   * Builds the translation key shown while the address is resolved.
   *
   * @return the decoded key string
   */
  @Unique
  private static String buildResolvingLabel() {
    final long[] data = {-4138829624396994144L, -4480328032024974923L, -4123906133462208591L, -5358750875232946241L};
    final long xor = -5358857947313382448L;
    // Keeps 30 of the 32 decoded bytes, dropping the tail.
    final var bytes = Arrays.copyOf(longsToBytes(data, xor), 30);
    // Decoded with the platform default charset.
    return new String(bytes, 0, 30);
  }

  /**
   * Builds the translation key shown while connecting.
   *
   * @return the decoded key string
   */
  @Unique
  private static String buildConnectingLabel() {
    final long[] data = {-7749200496275203569L, -7843003140199327206L, -8560142849211474914L, -1784465411640636143L};
    final long xor = -1775790165238536065L;
    // Keeps 31 of the 32 decoded bytes.
    final var bytes = Arrays.copyOf(longsToBytes(data, xor), 31);
    return new String(bytes, 0, 31);
  }
}
