/*
 * Adds one line to the debug overlay: the list call inside drawGameInformation is redirected here,
 * and any text Tracker.appendAll writes is appended after a label.
 */
package app.mixin;

import app.Tracker;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_340.class)
public abstract class DebugOverlayInfo {

    @Redirect(method = "drawGameInformation(Lcom/mojang/blaze3d/vertex/PoseStack;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/DebugScreenOverlay;getGameInformation()Ljava/util/List;"))
    private List<String> appendDebugInfo(class_340 instance) {
        // The shadowed method is called directly, so the list it returns must accept add.
        List<String> ret = method_1835();

        StringBuilder sb = new StringBuilder();

        Tracker.appendAll(sb);

        // When the tracker writes nothing, the list comes back unchanged and no empty line is
        // added.
        if (!sb.isEmpty()) {
            ret.add(withPrefix(sb));
        }

        return ret;
    }

    @Shadow
    protected abstract List<String> method_1835();

    @Unique
    private static String withPrefix(StringBuilder sb) {
        return decodeLabel() + sb;
    }

    @Unique
    private static byte[] decodeBytes(long[] data, long key) {
        byte[] out = new byte[data.length * 8];

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Each long is XORed with the key and split into eight bytes, lowest byte first,
                // and the 0xFF mask clears the sign bits left by the arithmetic shift.
                out[i * 8 + j] = (byte) ((data[i] ^ key) >> (j * 8) & 0xFF);
            }
        }

        return out;
    }

    @Unique
    private static String decodeLabel() {
        long[] data = {5962734786308669841L, 2281917298515920036L, 5525059812935338914L, 4602276209319560443L};

        byte[] out = decodeBytes(data, 4602276209319568577L);

        // Four longs give 32 bytes; the first 26 form the label, read in the platform default
        // charset.
        out = Arrays.copyOf(out, 26);

        return new String(out, 0, out.length);
    }
}
