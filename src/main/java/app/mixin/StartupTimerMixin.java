/*
 * Measures client start-up time and logs it. The start time is taken right after the constructor
 * stores the static client instance. When method_29338 finishes, the elapsed time is logged in
 * seconds through the client's logger, using a format string rebuilt from packed long constants on
 * each call.
 */
package app.mixin;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_310;
import net.minecraft.class_542;

import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class StartupTimerMixin {
	@Shadow @Final private static Logger field_1762;
	/**
	 * Written once in the constructor and read only by logLoadTime.
	 */
	@Unique
	private long startTimeNanos;

	@Inject(method = "<init>(Lnet/minecraft/client/main/GameConfig;)V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;instance:Lnet/minecraft/client/Minecraft;", opcode = Opcodes.PUTSTATIC, shift = At.Shift.AFTER))
	private void recordStartTime(class_542 args, CallbackInfo ci) { startTimeNanos = System.nanoTime(); }

	@Inject(method = "method_29338()V", at = @At(value = "TAIL"))
	private void logLoadTime(CallbackInfo ci) {
		// Nanoseconds are truncated to whole milliseconds and then divided by 1000 as a double;
		// for example, 12,345,678,901 ns gives 12345 ms and 12.345 seconds.
		long loadingTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos);
		// Locale.ROOT keeps the number formatting the same whatever the user's locale.
		field_1762.info(String.format(Locale.ROOT, getLogFormat(), (double) loadingTime / 1000));
	}

	@Unique
	private static byte[] longsToBytes(long[] array, long key) {
		// Each long is XORed with key and yields 8 bytes, least significant first, so nine longs
		// give 72 bytes.
		byte[] bytes = new byte[array.length * (Long.SIZE / Byte.SIZE)];
		for (int i = 0; i < array.length; i++)
			for (int j = 0; j < Long.SIZE / Byte.SIZE; j++) bytes[i * (Long.SIZE / Byte.SIZE) + j] = (byte) (((array[i] ^ key) >> (j * Byte.SIZE)) & 0xFF);
		return bytes;
	}

	/**
	 * Keeps the first 67 of the 72 bytes and decodes them with the platform default charset; the
	 * result is the format pattern given one double argument above.
	 */
	@Unique
	private static String getLogFormat() { return new String(Arrays.copyOf(longsToBytes(new long[]{3927804514180844946L, 8326397568581289641L, 7244984950152548091L, 3930056305538028027L, 8330068730346785976L, 3929407315725619135L, 3935398828226037416L, 7105867025329408680L, 1652324137054622138L}, 1652324137047532507L), 67), 0, 67); }
}
