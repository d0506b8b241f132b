package app;

import java.io.IOException;
import java.util.UUID;

/**
 * Asks the mod's backend whether a player uses the mod.
 */
public final class SessionJoiner {
    public static final SessionJoiner INSTANCE = new SessionJoiner();

    /** Whether the named player uses the mod, asked for by the local account ownId. */
    public boolean hasJoined(UUID ownId, String name) throws IOException {
        return BackendHttp.getJson("/players/" + name + "/joined", "uuid=" + ownId, Boolean.class);
    }
}
