package app;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * Players' cosmetics from the mod's backend.
 */
public final class PackRepository {
    public static final PackRepository instance = new PackRepository();

    /**
     * The named player's cosmetics, asked for by the local account ownId, with every part's asset
     * files loaded.
     */
    public CachedData fetchByUuid(UUID ownId, String name) throws IOException {
        CachedData data = BackendHttp.getJson("/players/" + name + "/cosmetics", "uuid=" + ownId, CachedData.class);
        AssetIndex assets = AssetIndex.fetch();
        for (ResourceLoader part : Arrays.asList(data.getCape(), data.getHat(), data.getBackpack(), data.getSkin())) {
            if (part != null) {
                part.writeTo(assets, assets::load);
            }
        }
        return data;
    }
}
