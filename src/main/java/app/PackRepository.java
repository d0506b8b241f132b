package app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Players' cosmetics and the local account's emotes, from the mod's backend.
 */
public final class PackRepository {
    public static final PackRepository instance = new PackRepository();

    /**
     * The named player's cosmetics, asked for by the local account ownId, with every part's asset
     * files loaded.
     */
    public CachedData fetchCosmetics(UUID ownId, String name) throws IOException {
        CachedData data = BackendHttp.getJson("/players/" + name + "/cosmetics", "uuid=" + ownId, CachedData.class);
        AssetIndex assets = AssetIndex.fetch();
        for (ResourceLoader part : Arrays.asList(data.getCape(), data.getHat(), data.getBackpack(), data.getSkin())) {
            if (part != null) {
                part.writeTo(assets, assets::load);
            }
        }
        return data;
    }

    /**
     * The local account's emotes, each with its asset files loaded; the holder builds its runtime
     * part on first use.
     */
    public List<PackHolder<PackData, EmoteEntry>> fetchEmotes() throws IOException {
        PackData[] emotes = BackendHttp.getJson("/emotes", account(), PackData[].class);
        AssetIndex assets = AssetIndex.fetch();
        List<PackHolder<PackData, EmoteEntry>> holders = new ArrayList<>();
        for (PackData emote : emotes) {
            emote.writeTo(assets, assets::load);
            holders.add(new PackHolder<>(emote, assets, assets::load, EmoteEntry::new));
        }
        return holders;
    }

    /** Assigns the emote to the slot of the emote wheel. */
    public void assignSlot(int slot, String id) throws IOException {
        BackendHttp.send("PUT", "/emotes/slots/" + slot, account(), new IdResponse(id));
    }

    /** Clears the slot of the emote wheel. */
    public void clearSlot(int slot) throws IOException {
        BackendHttp.send("DELETE", "/emotes/slots/" + slot, account(), null);
    }

    /** Tells the backend which emote the local player plays. */
    public void saveSelection(String id) throws IOException {
        BackendHttp.send("PUT", "/emotes/selection", account(), new IdResponse(id));
    }

    private static String account() {
        return "uuid=" + RandomHolder.instance.playerId;
    }
}
