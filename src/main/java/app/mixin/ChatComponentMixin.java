package app.mixin;

import app.DataProvider;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Injects a formatted timestamp into chat messages when enabled via game settings.
 * <p>
 * The timestamp displays the time in the message body and, on hover, the date,
 * time and system-default time zone.
 */
@Mixin(class_338.class)
public abstract class ChatComponentMixin {
    /**
     * Shadowed reference to the client game instance.
     */
    @Shadow
    @Final
    private class_310 field_2062;

    /**
     * Modifies the chat message by prepending a stylized timestamp.
     * <p>
     * The timestamp consists of two parts:
     * <ul>
     *   <li>A hover event showing the date, time and time zone.</li>
     *   <li>The visible time with a prefix and a suffix.</li>
     * </ul>
     *
     * @param message the original chat component.
     * @return the modified component with timestamp, or the original if disabled in settings.
     */
    @ModifyVariable(method = "addMessage(Lnet/minecraft/network/chat/Component;I)V",
            at = @At("HEAD"),
            ordinal = 0,
            argsOnly = true)
    private class_2561 addTimestamp(class_2561 message) {
        // The setting is read for every message, so toggling it affects the next message only.
        var settings = ((DataProvider) field_2062.field_1690).provideData();
        if (settings.chatMessageTimestamps) {
            LocalDateTime now = LocalDateTime.now();
            // Dropping nanoseconds keeps the fraction out of LocalTime.toString. On an exact
            // minute the seconds are omitted too, e.g. 12:30 rather than 12:30:00.
            LocalTime time = now.toLocalTime().withNano(0);
            // Date and time come from one now() call, so they agree across midnight. The zone is
            // the system default at the time of the call.
            String date = formatTimestamp(now.toLocalDate(), time, ZoneId.systemDefault());

            class_2585 hover = new class_2585(date);
            hover.method_10862(class_2583.field_24360.method_10977(class_124.field_1054));

            class_2585 part = new class_2585(formatTime(time));
            part.method_10862(class_2583.field_24360
                    .method_10977(class_124.field_1080)
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, hover)));

            // The empty-text parent holds the time and the message as siblings. The time's gray
            // color and hover are set on its own component, so they do not spread to the message.
            class_2585 timestamped = new class_2585(emptyPrefix());
            timestamped.method_10852(part);
            timestamped.method_10852(message);
            // The returned component replaces the first addMessage argument.
            return timestamped;
        }
        return message;
    }

    /**
     * Formats the date, time and zone into a readable string.
     *
     * @param date   the current local date.
     * @param time   the current local time.
     * @param zoneId the system time zone.
     * @return the formatted timestamp string.
     */
    @Unique
    private static String formatTimestamp(LocalDate date, LocalTime time, ZoneId zoneId) {
        // Uses LocalDate.toString, which is ISO year-month-day.
        return date + getSeparator() + time + getSeparator() + zoneId;
    }

    /**
     * Formats the time component with a prefix and suffix.
     *
     * @param time the local time.
     * @return the string representation of the time.
     */
    @Unique
    private static String formatTime(LocalTime time) {
        return getTimePrefix() + time + getTimeSuffix();
    }

    /**
     * Provides the text of the component that holds the timestamp and the message.
     *
     * @return an empty string.
     */
    @Unique
    private static String emptyPrefix() {
        return new String();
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
        // Each long yields 8 bytes, least significant first. Example: 0x0102 with key 0 gives
        // 0x02, 0x01, then six zeros.
        byte[] result = new byte[data.length * 8];
        for (int i = 0; i < data.length; ++i) {
            for (int j = 0; j < 8; ++j) {
                // The shift is arithmetic, but the 0xFF mask keeps only the low 8 bits, so sign
                // bits do not leak in.
                result[i * 8 + j] = (byte) (((data[i] ^ key) >> (j * 8)) & 0xFF);
            }
        }
        return result;
    }

    /**
     * Retrieves the separator used between timestamp components.
     *
     * @return a single-character string.
     */
    @Unique
    private static String getSeparator() {
        // Only the first decoded byte is kept.
        byte[] src = Arrays.copyOf(xorToBytes(new long[]{7100095535688011552L}, 7100095535688011520L), 1);
        return new String(src, 0, 1);
    }

    /**
     * Retrieves the prefix for the time display.
     *
     * @return a single-character string.
     */
    @Unique
    private static String getTimePrefix() {
        byte[] src = Arrays.copyOf(xorToBytes(new long[]{3577316004531296366L}, 3577316004531296309L), 1);
        return new String(src, 0, 1);
    }

    /**
     * Retrieves the suffix for the time display.
     *
     * @return a two-character string.
     */
    @Unique
    private static String getTimeSuffix() {
        // Only the first two decoded bytes are kept.
        byte[] src = Arrays.copyOf(xorToBytes(new long[]{-5097557023207167272L}, -5097557023207175547L), 2);
        return new String(src, 0, 2);
    }
}
