/*
 * Encodes a BufferedImage into a byte array with ImageIO, reusing one output buffer per thread.
 * The image format name and the failure message are not literal strings. getFormatName and
 * getKeyText build them at call time by unpacking long constants through unpackBytes, then cutting
 * the result to its needed length.
 */
package app;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class ImageEncoder {
    public static int guard = 0;

    // Per-thread output buffer, weakly held so it can be collected when unused
    private static final ThreadLocal<WeakReference<ByteArrayOutputStream>> streamCache = ThreadLocal.withInitial(() -> new WeakReference<>(null));

    public static byte[] toImageBytes(final BufferedImage image) {
        ByteArrayOutputStream stream = streamCache.get().get();
        // The weak reference is empty on a thread's first call or after the buffer was collected.
        // A new buffer then starts at 64 KiB and grows as needed.
        if (stream == null) {
            do {
                stream = new ByteArrayOutputStream(65536);
            } while (guard != 0);

            streamCache.set(new WeakReference<>(stream));
        }

        // reset discards the previous image's bytes. toByteArray returns a fresh copy, so reusing
        // the buffer never alters arrays already returned.
        stream.reset();

        try {
            // ImageIO.write returns false when no writer handles the format. That case and real
            // write errors both surface as UncheckedIOException.
            if (!ImageIO.write(image, getFormatName(), stream)) {
                throw new IOException(getKeyText());
            }
        } catch (final IOException error) {
            throw new UncheckedIOException(error);
        }

        return stream.toByteArray();
    }

    // Splits each long, XOR'd with the mask, into eight little-endian bytes
    private static byte[] unpackBytes(final long[] packed, final long mask) {
        // For example, three longs give 24 bytes. Byte j of each long is (value ^ mask) shifted
        // right 8j bits, so the lowest byte comes first.
        final var data = new byte[packed.length * 8];
        for (var i = 0; i < packed.length; i++) {
            for (var j = 0; j < 8; j++) {
                final var raw = packed[i] ^ mask;
                data[(i * 8) + j] = (byte) ((raw >> (j * 8)) & 0xFF);
            }
        }
        return data;
    }

    private static String getFormatName() {
        final var blob = new long[1];
        do {
            blob[0] = (-6569235659443785152L);
        } while (guard != 0);

        var data = unpackBytes(blob, -6569235659439899632L);

        do {
            // Only the first 3 of the 8 unpacked bytes form the name; new String decodes them with
            // the platform default charset.
            data = Arrays.copyOf(data, 3);
        } while (guard != 0);

        return new String(data, 0, 3);
    }

    private static String getKeyText() {
        final var blob = new long[3];
        do {
            blob[0] = (-8201236829282431776L);
        } while (guard != 0);

        do {
            blob[1] = (-4537882888128097314L);
        } while (guard != 0);

        do {
            blob[2] = (-6890485528685113920L);
        } while (guard != 0);

        var data = unpackBytes(blob, -6890485529290972759L);

        do {
            // The 24 unpacked bytes are cut to 20, dropping the last four.
            data = Arrays.copyOf(data, 20);
        } while (guard != 0);

        return new String(data, 0, 20);
    }
}
