/*
 * Measures a tick rate: start records a clock reading, accumulate counts calls arriving after a
 * 15-second skip, and advance, once 60 seconds have passed since start, renders the result and
 * then resets. The shared state is the start time and the tick count, with a start time of zero
 * meaning not running, so accumulate and advance do nothing before start is called and again after
 * reset. render writes three text lines through a class_338 taken from the client, the last with
 * hover and click styles. Every displayed string is rebuilt by unpackBytes from long arrays XORed
 * with a key.
 */
package app;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_156;
import net.minecraft.class_2558;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_338;

public final class PlayTimeTracker {
    /**
     * Single instance whose start time and tick count are shared by every caller.
     */
    public static final PlayTimeTracker INSTANCE = new PlayTimeTracker();
    private static final int SKIP_SECONDS = 15;
    private static final int RESET_SECONDS = 45;
    /**
     * Clock reading taken by start; zero is the not-running value that accumulate and advance
     * check first.
     */
    private long startNanos;
    private int tickCount;

    public void start() {
        startNanos = class_156.method_648();
        tickCount = 0;
    }

    // Counts only while running and after the initial skip period has passed.
    public void accumulate(final long nanos) {
        if (startNanos == 0)
            return;
        // Elapsed nanoseconds are compared against 15 s, so a call 10 s after start is ignored and
        // one at 16 s is counted.
        if (nanos - startNanos < TimeUnit.SECONDS.toNanos(SKIP_SECONDS))
            return;
        tickCount++;
    }

    // Once the skip period plus the measuring period is over, reports the result and stops.
    public void advance(final long nanos) {
        if (startNanos == 0)
            return;
        // Fires only after 15 + 45 = 60 s have elapsed, so ticks are counted over the 45 s that
        // follow the skip.
        if (nanos - startNanos < TimeUnit.SECONDS.toNanos(SKIP_SECONDS + RESET_SECONDS))
            return;
        render();
        // Resetting after render makes later advance calls return early instead of rendering
        // again.
        reset();
    }

    public void render() {
        // Reads the clock again rather than using the nanos passed to advance, then subtracts the
        // skip; at 60.5 s elapsed this gives 45.5 s.
        final var totalSeconds = (class_156.method_648() - startNanos) / 1_000_000_000.0 - SKIP_SECONDS;
        // The int cast truncates: 910 ticks over 45.5 s gives exactly 20, while 900 ticks over
        // 45.5 s gives 19.78, shown as 19.
        final var ticksPerSecond = (int) (tickCount / totalSeconds);
        final var client = class_310.method_1551();
        final class_338 hud = client.field_1705.method_1743();
        hud.method_1812(new class_2585(titleText()));
        hud.method_1812(new class_2585(buildMessage(tickCount, String.format(Locale.ROOT, timeFormat(), totalSeconds))));
        final var hoverTarget = new class_2585(buildCount(ticksPerSecond));
        // The count line gets a hover showing hoverText and a click event carrying buildRange of
        // the whole seconds and the rate, for example 45 and 20.
        final class_2583 style = hoverTarget.method_10866()
                .method_10949(new class_2568(class_2568.class_5247.field_24342, new class_2585(hoverText())))
                .method_10958(new class_2558(class_2558.class_2559.field_21462, buildRange((int) totalSeconds, ticksPerSecond)));
        hoverTarget.method_27696(style);
        hud.method_1812(hoverTarget);
    }

    public void reset() {
        startNanos = 0;
        tickCount = 0;
    }

    private static String buildMessage(final int ticks, final String formatted) {
        return new StringBuilder()
                .append(prefixText())
                .append(ticks)
                .append(separatorText())
                .append(formatted)
                .append(messageSuffix())
                .toString();
    }

    private static String buildCount(final int ticksPerSecond) {
        return new StringBuilder()
                .append(countPrefix())
                .append(ticksPerSecond)
                .append(countSuffix())
                .toString();
    }

    private static String buildRange(final int seconds, final int ticksPerSecond) {
        return new StringBuilder()
                .append(rangePrefix())
                .append(seconds)
                .append(rangeSeparator())
                .append(ticksPerSecond)
                .toString();
    }

    /**
     * Each text helper unpacks its longs with its paired key and keeps a fixed prefix of the
     * bytes; here the first 21 bytes are decoded as UTF-8.
     */
    private static String titleText() {
        final var data = new long[]{
                4518016846969750176L,
                791618869257647666L,
                8688311619003106582L
        };
        final var key = 8688311538021918050L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0x15), StandardCharsets.UTF_8);
    }

    private static String timeFormat() {
        final var data = new long[]{6249582267933944368L};
        final var key = 6249582269581444117L;
        final var decoded = unpackBytes(data, key);
        // No charset is given, so these four bytes are decoded with the platform default charset.
        return new String(java.util.Arrays.copyOf(decoded, 0x4));
    }

    private static String hoverText() {
        final var data = new long[]{
                -2915173534472345050L,
                -4208544501072184892L
        };
        final var key = -4834525750092345884L;
        final var decoded = unpackBytes(data, key);
        // All 16 unpacked bytes are kept, unlike the helpers that cut the result down with copyOf.
        return new String(decoded, StandardCharsets.UTF_8);
    }

    private static String prefixText() {
        final var data = new long[]{
                -225887503340459970L,
                -6138567366245160484L,
                -8017523425304866852L
        };
        final var key = -8017523425304866820L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0x11), StandardCharsets.UTF_8);
    }

    private static String separatorText() {
        final var data = new long[]{3630455120567087182L};
        final var key = 3630455120567087201L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0x1));
    }

    private static String messageSuffix() {
        final var data = new long[]{6881480889321592895L};
        final var key = 6881480889321614111L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0x2));
    }

    private static String countPrefix() {
        final var data = new long[]{
                -6510328444200608748L,
                -1950449085688783183L
        };
        final var key = -4263554576534684714L;
        final var decoded = unpackBytes(data, key);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    private static String countSuffix() {
        final var data = new long[]{
                -6524431244760925474L,
                -6023983004264432246L
        };
        final var key = -8854090952169254146L;
        final var decoded = unpackBytes(data, key);
        return new String(decoded);
    }

    private static String rangePrefix() {
        final var data = new long[]{
                -1926931681144140684L,
                -4249391644790281613L
        };
        final var key = -4240333967325103563L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0xF));
    }

    private static String rangeSeparator() {
        final var data = new long[]{-6945483369800771226L};
        final var key = -6945483369264305594L;
        final var decoded = unpackBytes(data, key);
        return new String(java.util.Arrays.copyOf(decoded, 0x4));
    }

    // XORs each value with the key and lays out its bytes little-endian.
    private static byte[] unpackBytes(final long[] source, final long key) {
        // The output holds 8 bytes per input long, so an empty source array yields an empty
        // result.
        final var result = new byte[source.length * Long.BYTES];
        for (var i = 0; i < source.length; i++) {
            final var block = source[i] ^ key;
            for (var j = 0; j < Long.BYTES; j++) {
                // Byte j takes bits 8j to 8j+7 of the block, so a block of 0x0102 gives 0x02, then
                // 0x01, then six zero bytes.
                result[i * Long.BYTES + j] = (byte) ((block >> (j * Byte.SIZE)) & 0xFF);
            }
        }
        return result;
    }
}
