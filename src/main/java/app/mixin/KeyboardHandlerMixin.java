/*
 * Throttles two debug key codes, 65 and 70, as handled by handleDebugKeys. A press within 10
 * seconds of the last accepted one is reported as handled without running the vanilla code, and a
 * red chat message is shown instead. Both codes share one timestamp, so pressing one also delays
 * the other.
 */
package app.mixin;

import java.util.Arrays;

import net.minecraft.class_124;
import net.minecraft.class_2588;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_309.class)
public abstract class KeyboardHandlerMixin {
    /**
     * Milliseconds of the last accepted press. It starts at 0, so the first press is always
     * accepted.
     */
    @Unique
    private long lastDebugKeyTime;
    @Shadow @Final private class_310 field_1678;

    @Unique
    private static byte[] longsToBytes(long[] array, long key) {
        // Each long is XORed with key and yields 8 bytes, least significant first, so four longs
        // give 32 bytes.
        byte[] bytes = new byte[array.length * (Long.SIZE / Byte.SIZE)];
        for (int i = 0; i < array.length; i++)
            for (int j = 0; j < Long.SIZE / Byte.SIZE; j++) bytes[i * (Long.SIZE / Byte.SIZE) + j] = (byte) (((array[i] ^ key) >> (j * Byte.SIZE)) & 0xFF);
        return bytes;
    }

    /**
     * Keeps the first 28 of the 32 bytes and turns them into a String with the platform default
     * charset.
     */
    @Unique
    private static String getDebugMessage() { return new String(Arrays.copyOf(longsToBytes(new long[]{4656074271479333079L, 5320633229732774101L, 5322325632923177928L, 2716758634842594755L}, 2716758636351451815L), 28), 0, 28); }

    @Inject(method = "handleDebugKeys(I)Z", at = @At(value = "HEAD"), cancellable = true)
    private void handleDebugKeyPress(int key, CallbackInfoReturnable<Boolean> cir) {
        if (key != 65 && key != 70) return;
        // Blocked presses do not update lastDebugKeyTime, so the 10-second window counts from the
        // last accepted press, not the last attempt.
        boolean tooSoon = System.currentTimeMillis() - lastDebugKeyTime < 10000;
        if (tooSoon) {
            this.field_1678.field_1705.method_1743().method_1812(new class_2588(getDebugMessage()).method_27692(class_124.field_1061));
            // Returning true marks the key as consumed, and cancelling skips the rest of the
            // vanilla handler.
            cir.setReturnValue(true);
            cir.cancel();
        } else lastDebugKeyTime = System.currentTimeMillis();
    }
}
