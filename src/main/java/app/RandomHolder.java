package app;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
}
