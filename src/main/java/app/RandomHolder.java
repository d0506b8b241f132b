package app;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_156;
import net.minecraft.class_5617;

/**
 * The client's state holder.
 */
public final class RandomHolder {
    public static final StateTracker tracker = new StateTracker();
    public static final RandomHolder instance = new RandomHolder();

    /** The local account's id, from the client's session once the game has started. */
    public volatile UUID playerId;
    /** The names of the players who use the mod; written from worker threads. */
    public final Set<String> cachedNames = ConcurrentHashMap.newKeySet();
    /**
     * The entity renderers' context of the latest resource reload, handed on by the player renderer.
     */
    public class_5617.class_5618 rendererContext;

    /** The game's clock in milliseconds: animated text and image glyphs pick their frames by it. */
    public long getTimeMillis() {
        return class_156.method_658();
    }
}
