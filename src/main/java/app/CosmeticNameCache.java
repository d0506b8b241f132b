/*
 * Tracks which player names get a positive result from SessionJoiner.INSTANCE.hasJoined, keeping
 * the current answers in the shared set RandomHolder.instance.cachedNames. checkUsesMod filters
 * the name, reuses a cached answer younger than 30 seconds, and otherwise runs the lookup on a
 * background executor that writes the cache and the set. decorate puts a styled label in front of
 * a chat component. The pattern, label and log prefix are rebuilt at runtime from XORed long
 * arrays by unpackBytes.
 */
package app;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_742;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CosmeticNameCache {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Built once at class load; a name must match in full before any lookup starts.
     */
    private static final Pattern VALID_NAME = Pattern.compile(patternSource());

    /**
     * Keyed by the exact username string and written from background tasks. Old entries are never
     * removed, only ignored once they are older than 30 seconds.
     */
    private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    /**
     * Holds one lookup result and the wall-clock milliseconds at which it was stored.
     */
    private static final class CacheEntry {
        private final boolean found;
        private final long cachedAt;

        private CacheEntry(boolean found, long cachedAt) {
            this.found = found;
            this.cachedAt = cachedAt;
        }

        public boolean getFound() {
            return found;
        }

        public long getCachedAt() {
            return cachedAt;
        }
    }

    public static void cacheForPlayer(class_742 player) {
        checkUsesMod(player.method_7334().getName());
    }

    public static void checkUsesMod(String username) {
        if (username == null || username.isEmpty()) {
            return;
        }

        if (!VALID_NAME.matcher(username).matches()) {
            return;
        }

        // The player id is read once here so the background task can later check that it has not
        // changed; with no id, nothing is checked.
        UUID uuid = RandomHolder.instance.playerId;
        if (uuid == null) {
            return;
        }

        CacheEntry entry = cache.get(username);
        if (entry != null) {
            // A lookup cached at 10_000 ms is reused at 35_000 ms (25_000 elapsed) but not at
            // 40_000 ms (30_000 is not below the limit). A reused answer is written to cachedNames
            // again.
            long elapsed = System.currentTimeMillis() - entry.getCachedAt();
            if (elapsed < 30_000L) {
                storeResult(username, entry.getFound());
                return;
            }
        }

        // Calls made before an earlier lookup finishes are not merged, so the same name can be
        // looked up more than once.
        CompletableFuture.runAsync(() -> {
            try {
                boolean result = SessionJoiner.INSTANCE.hasJoined(uuid, username);
                // The result is dropped if the player id has changed or become null meanwhile,
                // because equals against null is false.
                if (uuid.equals(RandomHolder.instance.playerId)) {
                    cache.put(username, new CacheEntry(result, System.currentTimeMillis()));
                    storeResult(username, result);
                }
            } catch (Exception e) {
                // A failed lookup writes no cache entry, so the next call tries again.
                LOGGER.error(lookupErrorMessage(username), e);
            }
        }, class_156.method_27958());
    }

    private static void storeResult(String username, boolean verified) {
        var instance = RandomHolder.instance;
        if (verified) {
            instance.cachedNames.add(username);
        } else {
            instance.cachedNames.remove(username);
        }
    }

    /**
     * Clears both stores so that every name is looked up again.
     */
    public static void clearCache() {
        cache.clear();
        RandomHolder.instance.cachedNames.clear();
    }

    public static class_2561 decorate(class_2561 original) {
        class_2585 combined = new class_2585(emptyString());

        // The label is added before original, so it comes first in the combined component.
        combined.method_10852(
                new class_2585(labelText())
                        .method_27696(
                                class_2583.field_24360
                                        .method_10977(class_124.field_1068)
                                        .method_27704(AccountFilter.FONT)));

        combined.method_10852(original);
        return combined;
    }

    private static String lookupErrorMessage(String username) {
        return prefixText() + username;
    }

    private static String emptyString() {
        return new String();
    }

    /**
     * Each long is XORed with the key and split into 8 bytes, lowest byte first; for example,
     * 0x0102 after the XOR gives 0x02, 0x01 and then six zeros.
     */
    private static byte[] unpackBytes(long[] values, long obfuscation) {
        byte[] out = new byte[values.length * 8];

        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < 8; j++) {
                out[i * 8 + j] = (byte) ((values[i] ^ obfuscation) >> (j * 8) & 0xFF);
            }
        }

        return out;
    }

    private static String labelText() {
        long[] values = new long[1];
        values[0] = 867420746901282397L;
        long obfuscation = 867420746891947450L;

        byte[] raw = unpackBytes(values, obfuscation);

        // Only the first 3 bytes are kept, and they are decoded as UTF-8.
        raw = Arrays.copyOf(raw, 3);
        return new String(raw, 0, 3, StandardCharsets.UTF_8);
    }

    private static String patternSource() {
        long[] values = new long[3];
        values[0] = 5799199863424354880L;
        values[1] = 5840319579243762230L;
        values[2] = 6926757012286608941L;
        long obfuscation = 6926757012286630683L;

        byte[] raw = unpackBytes(values, obfuscation);

        // 18 bytes are kept and decoded with the platform default charset.
        raw = Arrays.copyOf(raw, 18);
        return new String(raw, 0, 18);
    }

    private static String prefixText() {
        long[] values = new long[3];
        values[0] = 7274909503907115176L;
        values[1] = 8788118961540198785L;
        values[2] = 3505947465955688077L;
        long obfuscation = 1213104112096661998L;

        byte[] raw = unpackBytes(values, obfuscation);
        // All 24 bytes are kept.
        return new String(raw);
    }
}
