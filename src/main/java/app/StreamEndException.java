/*
 * Builds an EOFException whose message is rebuilt on each construction. buildText XORs four stored
 * longs with a key and splits each result into eight bytes, lowest byte first. It keeps the first
 * 26 of the 32 bytes and decodes them with the platform default charset.
 */
package app;

import java.io.EOFException;
import java.util.Arrays;

@Deprecated
public final class StreamEndException extends EOFException {
    private static final long seed = -1700650078479089091L;

    public StreamEndException() {
        super(buildText());
    }

    private static byte[] unpackXor(long[] xoredData, long key) {
        int i, b;
        byte[] bytes = new byte[xoredData.length * Long.BYTES];
        for (i = 0; i < xoredData.length; i++) {
            for (b = 0; b < Long.BYTES; b++) {
                // Shifting by b × 8 and masking with 0xFF places byte b of each XORed long at
                // index i × 8 + b.
                bytes[(i * Long.BYTES) + b] = (byte) ((xoredData[i] ^ key) >> (b * Byte.SIZE) & 0xFFL);
            }
        }
        return bytes;
    }

    private static String buildText() {
        long[] data = {7593213788128015379L, 7309272554523504944L, 8676331692651901495L, 868034583924700449L};
        return new String(Arrays.copyOf(unpackXor(data, 868034583924674884L), 26));
    }
}
