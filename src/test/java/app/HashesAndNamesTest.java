package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HashesAndNamesTest {
    @Test
    void digestsHashedNamesSafePathsAndCopies(@TempDir Path dir) throws Exception {
        Method algorithm = HashUtils.class.getDeclaredMethod("getAlgorithmName");
        algorithm.setAccessible(true);
        byte[] text = "ünïcode".getBytes(StandardCharsets.UTF_8);
        String expected = HexFormat.of().formatHex(MessageDigest.getInstance((String) algorithm.invoke(null)).digest(text));
        Path file = Files.write(dir.resolve("file"), text);
        assertEquals(expected, HashUtils.hashString("ünïcode"));
        assertEquals(expected, HashUtils.hashFile(file.toFile()));

        var written = new ByteArrayOutputStream();
        NamedHash.write(new DataOutputStream(written), new NamedHash("näme", new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        NamedHash read = NamedHash.read(new DataInputStream(new ByteArrayInputStream(written.toByteArray())));
        assertEquals("näme", read.getName());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, read.data());

        assertFalse(PathSanitizer.matchesPattern("../a b?"));
        assertTrue(PathSanitizer.matchesPattern(PathSanitizer.sanitize("../a b?")));

        byte[] big = new byte[20_000];
        big[19_999] = 9;
        var copy = new ByteArrayOutputStream();
        StreamCopier.copy(new ByteArrayInputStream(big), copy);
        assertArrayEquals(big, copy.toByteArray());
    }
}
