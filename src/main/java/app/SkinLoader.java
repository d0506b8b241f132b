/*
 * Loads cosmetic attachments for players whose normalized name fully matches a fixed pattern,
 * caching one attachment per name. A cache hit applies at once. Otherwise a background task
 * fetches the data and hands construction and application back through class_310.method_1551(). A
 * concurrent pending set keeps a name to one fetch at a time; later callers poll every 50 ms until
 * the cache fills. Pattern text, marker and log prefixes are rebuilt at runtime from long arrays.
 */
package app;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_3544;
import net.minecraft.class_742;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public final class SkinLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Compiled once when the class initializes, so patternSource runs a single time.
     */
    private static final Pattern namePattern = Pattern.compile(patternSource());
    /**
     * Keyed by the normalized name; entries leave only through clearCache.
     */
    private static final Map<String, BackpackAttachment> attachmentCache = new ConcurrentHashMap<>();
    /**
     * Names with a fetch in flight; add returning false is what detects a duplicate load.
     */
    private static final Set<String> pendingLoads = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void loadCosmetics(class_742 player) {
        // A null name yields null here and is rejected by the check below.
        String playerName = normalize(player.method_7334().getName());
        if (playerName != null && !playerName.isEmpty() && namePattern.matcher(playerName).matches()) {
            // The id comes from RandomHolder.instance, not from the player, so every load is
            // skipped while it is null.
            UUID uuid = RandomHolder.instance.playerId;
            if (uuid == null) return;
            BackpackAttachment cached = attachmentCache.get(playerName);
            if (cached != null) {
                cached.applyToPlayer(player);
                return;
            }
            // Another load for this name is running; retry shortly on the client thread.
            if (!pendingLoads.add(playerName)) {
                ExecutorHolder.executor.schedule(() -> class_310.method_1551().execute(() -> loadCosmetics(player)), 50L, TimeUnit.MILLISECONDS);
                return;
            }

            CompletableFuture.runAsync(() -> {
                try {
                    // Runs on the executor from class_156.method_27958(); any exception here,
                    // including the render-type check, is logged with the decorate prefix.
                    CachedData data = PackRepository.instance.fetchCosmetics(uuid, playerName);
                    AnimatedCape cape = data.getCape();
                    if (cape != null && cape.getRenderType() == null) {
                        throw new Exception(SkinLoader.missingDataMessage(playerName));
                    }
                    // BackpackAttachment is built and cached inside this task, not on the fetch
                    // thread.
                    class_310.method_1551().method_19537(() -> {
                        try {
                            BackpackAttachment attachment = new BackpackAttachment(data);
                            SkinLoader.attachmentCache.put(playerName, attachment);
                            attachment.applyToPlayer(player);
                        } catch (IOException e) {
                            LOGGER.error(errorMessage(playerName), e);
                        }
                    });
                } catch (Exception e) {
                    LOGGER.error(decorate(playerName), e);
                } finally {
                    // Runs on success or failure, so a failed fetch lets the next call try again.
                    pendingLoads.remove(playerName);
                }
            }, class_156.method_27958());
        }
    }

    public static void clearCache() {
        // Queued through execute rather than cleared directly; pendingLoads is left untouched.
        class_310.method_1551().execute(attachmentCache::clear);
    }

    @Nullable
    private static String normalize(String input) {
        // Names without the marker pass through unchanged; only those containing it go through
        // class_3544.method_15440.
        return input == null ? null : (!input.contains(marker()) ? input : class_3544.method_15440(input));
    }

    private static String missingDataMessage(String playerName) {
        return new StringBuilder().append(missingDataPrefix()).append(playerName).toString();
    }

    private static String decorate(String playerName) {
        return new StringBuilder().append(decoratePrefix()).append(playerName).toString();
    }

    private static String errorMessage(String playerName) {
        return new StringBuilder().append(errorMessagePrefix()).append(playerName).toString();
    }

    // Unpacks each long, XORed with the seed, into eight little-endian bytes.
    private static byte[] decodeLongs(long[] parts, long seed) {
        // Eight bytes per long, so three parts give 24 bytes; callers cut the result to the length
        // they need.
        byte[] buffer = new byte[parts.length * 8];
        int index = 0;
        for (long part : parts) {
            for (int i = 0; i < 8; i++) {
                long value = part ^ seed;
                // Byte i holds bits i*8 to i*8+7, so an XOR result of 0x0102 yields 02, 01, then
                // six zeros.
                buffer[index++] = (byte) ((value >> (i * 8)) & 0xFF);
            }
        }
        return buffer;
    }

    private static String marker() {
        long[] parts = new long[1];
        parts[0] = 1415837947051273985L;
        byte[] raw = decodeLongs(parts, 1415837947051296963L);
        // One long gives eight bytes; only the first two are kept and read as UTF-8.
        return new String(Arrays.copyOf(raw, 2), StandardCharsets.UTF_8);
    }

    private static String patternSource() {
        long[] parts = new long[3];
        parts[0] = -1445909092124938901L;
        parts[1] = -1542193231371897571L;
        parts[2] = -2615126739251121914L;
        byte[] raw = decodeLongs(parts, -2615126739251114960L);
        // Keeps 18 of 24 bytes and decodes them with the platform default charset, unlike marker.
        return new String(Arrays.copyOf(raw, 18), 0, 18);
    }

    private static String missingDataPrefix() {
        long[] parts = new long[6];
        parts[0] = -6499631810145100797L;
        parts[1] = -5490523135114488030L;
        parts[2] = -592597978981875661L;
        parts[3] = -592597875516779463L;
        parts[4] = -5558925928078519239L;
        parts[5] = -2908239873606708700L;
        byte[] raw = decodeLongs(parts, -2908239873606700458L);
        // Keeps 42 of 48 bytes.
        return new String(Arrays.copyOf(raw, 42), 0, 42);
    }

    private static String decoratePrefix() {
        long[] parts = new long[4];
        parts[0] = 5114434985232011316L;
        parts[1] = 5907068502485815581L;
        parts[2] = 4735836912178266653L;
        parts[3] = 3664377452137455186L;
        byte[] raw = decodeLongs(parts, 3664377452680769906L);
        // Keeps 28 of 32 bytes.
        return new String(Arrays.copyOf(raw, 28), 0, 28);
    }

    private static String errorMessagePrefix() {
        long[] parts = new long[4];
        parts[0] = 4891519751013589096L;
        parts[1] = 6026696207326552385L;
        parts[2] = 6824688757107515918L;
        parts[3] = 4017896202957877837L;
        byte[] raw = decodeLongs(parts, 4017860857203622190L);
        // Keeps 30 of 32 bytes.
        return new String(Arrays.copyOf(raw, 30), 0, 30);
    }
}
