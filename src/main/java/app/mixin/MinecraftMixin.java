package app.mixin;

import app.MemoryMonitor;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_542;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for {@link class_310} that overrides the entity glowing check.
 * <p>
 * An entity appears glowing exactly when it reports itself as glowing.
 * <p>
 * Starts a {@link MemoryMonitor} thread when the game client starts and a system property is set.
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

  /**
   * Starts the thread immediately after the static instance of Minecraft is assigned,
   * if the system property is set.
   *
   * @param gameConfig the configuration object for the client.
   * @param info the callback information.
   */
  @Inject(method = "<init>(Lnet/minecraft/client/main/GameConfig;)V",
      at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;instance:Lnet/minecraft/client/Minecraft;",
          opcode = Opcodes.PUTSTATIC, shift = At.Shift.AFTER))
  private void startWatchdog(class_542 gameConfig, CallbackInfo info) {
    // Only the presence of the property is checked; any value, even an empty one, starts the
    // monitor. Because this runs right after the static instance is set, the thread starts
    // while the constructor is still running.
    if (System.getProperty(getPropertyKey()) != null) {
      new MemoryMonitor().start();
    }
  }

  /**
   * XORs each long with the key and splits the result into bytes, lowest byte first.
   *
   * @param data the original data array.
   * @param key  the XOR mask.
   * @return the decoded byte array.
   */
  @Unique
  private static byte[] xorToBytes(long[] data, long key) {
    byte[] result = new byte[data.length * 8];
    for (int i = 0; i < data.length; ++i) {
      for (int j = 0; j < 8; ++j) {
        result[i * 8 + j] = (byte) (((data[i] ^ key) >> (j * 8)) & 0xFF);
      }
    }
    return result;
  }

  /**
   * Gets the name of the system property that enables the thread.
   */
  @Unique
  private static String getPropertyKey() {
    // Two longs decode to 16 bytes; only the first 10 form the property name. new
    // String(byte[]) uses the platform default charset.
    long[] d = {-2212136810534110683L,-8924580808887866583L};
    byte[] f = xorToBytes(d, -8924580808887886009L);
    byte[] s = new byte[10];
    System.arraycopy(f, 0, s, 0, 10);
    return new String(s);
  }
}
