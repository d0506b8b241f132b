/*
 * Keeps int counters with labels in a static list filled by the constructor. appendAll writes the
 * prefix, label, suffix and count for each tracker in creation order, and resetAll zeroes every
 * count.
 */
package app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//Named counters that are reported and reset together.
public final class Tracker {
    private static final List<Tracker> instances = new ArrayList<>(4);
    private final String label;
    private int count;

    public Tracker(final String label) {
        this.label = label;
        // Registering in the constructor lists every tracker ever built, and nothing removes one
        // from the list.
        instances.add(this);
    }

    public void increment() {
        // Past Integer.MAX_VALUE the count wraps to a negative value.
        count++;
    }

    private void reset() {
        count = 0;
    }

    @Override
    public String toString() {
        return format(label, count);
    }

    private static String format(final String label, final int count) {
        return label + suffix() + count;
    }

    private static String prefix() {
        long[] data = new long[1];
        data[0] = 4103833891227341890L;
        // One word unpacks to 8 bytes, and only the first 2 are kept.
        byte[] bytes = unpackBytes(data, 4103833891227350126L);
        bytes = Arrays.copyOf(bytes, 2);
        return new String(bytes, 0, 2);
    }

    private static String suffix() {
        long[] data = new long[1];
        data[0] = -2079621737913160601L;
        byte[] bytes = unpackBytes(data, -2079621737911070393L);
        // Keeps the first 3 of the 8 unpacked bytes; this text sits between the label and the
        // count.
        bytes = Arrays.copyOf(bytes, 3);
        return new String(bytes, 0, 3);
    }

    // XORs each word with the key and splits it into bytes, lowest byte first.
    private static byte[] unpackBytes(final long[] words, final long key) {
        byte[] data = new byte[words.length * 8];
        int index = 0;
        for (long word : words) {
            for (int i = 0; i < 8; i++) {
                long val = word ^ key;
                val = val >> (8 * i);
                val = val & 0xFF;
                byte b = (byte)val;
                data[(index * 8) + i] = b;
            }
            index++;
        }
        return data;
    }

    public static void appendAll(final StringBuilder sb) {
        for (Tracker tracker : instances) {
            // The prefix goes before every entry, including the first; with no trackers nothing is
            // appended.
            sb.append(prefix()).append(tracker);
        }
    }

    public static void resetAll() {
        for (Tracker tracker : instances) {
            tracker.reset();
        }
    }

}
