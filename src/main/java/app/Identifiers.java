/*
 * Builds four class_2960 constants when the class loads, each from a string decoded out of three
 * constant words and a key. Every decoder calls decodeBytes, which gives eight bytes per word, or
 * 24 here. The first two decoders trim the result to a fixed length, and the last two turn all 24
 * bytes into text.
 */
package app;

import net.minecraft.class_2960;

public final class Identifiers {
    public static final class_2960 primaryKey = new class_2960(decodeKeyOne());
    public static final class_2960 secondaryKey = new class_2960(decodeKeyTwo());
    public static final class_2960 tertiaryKey = new class_2960(decodeKeyThree());
    public static final class_2960 quaternaryKey = new class_2960(decodeKeyFour());

    private static String decodeKeyOne() {
        long[] w = new long[]{280775177205252936L, 1566000967523042653L, 8133480024641532234L};
        long k = 8133480024641532216L;
        // Keeps 17 of the 24 decoded bytes.
        return new String(java.util.Arrays.copyOf(decodeBytes(w, k), 17), 0, 17);
    }

    private static String decodeKeyTwo() {
        long[] w = new long[]{4354059949173417348L, 4326172953868153757L, 5703160690314290065L};
        long k = 5716990973143406580L;
        // Keeps 23 of the 24 decoded bytes.
        return new String(java.util.Arrays.copyOf(decodeBytes(w, k), 23), 0, 23);
    }

    private static String decodeKeyThree() {
        long[] w = new long[]{-3816167585666180633L, -3728094441570188033L, -2496079610279508232L};
        long k = -5174547217181135977L;
        byte[] b = decodeBytes(w, k);
        // Uses all 24 bytes with the platform default charset, so any trailing bytes stay in the
        // string.
        return new String(b);
    }

    private static String decodeKeyFour() {
        long[] w = new long[]{-7273721021604210117L, -8698817768545891294L, -7613169857838889692L};
        long k = -921863324888324021L;
        byte[] b = decodeBytes(w, k);
        return new String(b);
    }

    // XORs each word with the key and unpacks it into eight bytes, lowest byte first.
    private static byte[] decodeBytes(long[] words, long key) {
        // The output holds eight bytes per word, so three words give 24.
        byte[] out = new byte[words.length * 8];
        for (int i = 0; i < words.length; i++) {
            for (int j = 0; j < 8; j++) {
                out[i * 8 + j] = (byte) ((words[i] ^ key) >> (j * 8) & 0xFF);
            }
        }
        return out;
    }
}
