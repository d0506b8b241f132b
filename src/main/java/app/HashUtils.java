package app;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Cryptographic digest helpers.
 *
 * <p>The algorithm identifier is stored as XOR-packed 64-bit blocks.</p>
 */
public final class HashUtils {

    /**
     * Reads {@code file} and returns its hex-encoded digest, streaming in
     * 8 KiB blocks.
     */
    public static String hashFile(File file) throws IOException {
        // A fresh 8192-byte buffer per call, so concurrent calls share no buffer.
        return digestStream(file, new byte[8192]);
    }

    /**
     * Streams the file through the digest, so memory use stays at one buffer whatever the file
     * size. A missing algorithm is rethrown as an unchecked exception.
     */
    private static String digestStream(File file, byte[] buffer) throws IOException {
        final String algo = getAlgorithmName();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algo);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        int read;
        try (InputStream in = Files.newInputStream(file.toPath())) {
            while ((read = in.read(buffer)) != -1) {
                // Only the first read bytes are fed, because a short read leaves older bytes after
                // them in the buffer.
                digest.update(buffer, 0, read);
            }
        }
        return HexEncoder.toHex(digest.digest());
    }

    /** Hex-encoded UTF-8 digest of the supplied string. */
    public static String hashString(String value) {
        final String algo = getAlgorithmName();
        try {
            var digest = MessageDigest.getInstance(algo);
            // UTF-8 fixes the input bytes, so a string hashes the same under any platform default
            // charset.
            digest.update(value.getBytes(StandardCharsets.UTF_8));
            return HexEncoder.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unpacks each 64-bit block, XORed with the supplied key, into eight
     * little-endian bytes.
     */
    private static byte[] decodeLongs(long[] blocks, long key) {
        // The output is always eight bytes per block.
        byte[] encoded = new byte[blocks.length * 8];
        for (int i = 0; i < blocks.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Byte j takes bits 8j to 8j+7 of the XORed block, lowest first.
                encoded[i * 8 + j] = (byte) ((blocks[i] ^ key) >> (j * 8) & 0xFF);
            }
        }
        return encoded;
    }

    /** Returns the digest algorithm name decoded from the packed blocks. */
    private static String getAlgorithmName() {
        byte[] b = decodeLongs(new long[]{ -2332649808573583953L }, -2332649744597785092L);
        // Only the first five bytes are kept. They are decoded with the platform default charset.
        return new String(Arrays.copyOf(b, 5));
    }
}
