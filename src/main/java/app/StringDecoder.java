package app;

import java.io.IOException;

/**
 * Single cosmetics from the mod's backend, by id, with their asset files loaded on the calling
 * thread. The holder builds the runtime part when asked, which registers textures, so on the
 * client thread.
 */
public final class StringDecoder {
    public static final StringDecoder instance = new StringDecoder();

    /** A cape. */
    public PackHolder<AnimatedCape, CapeSkin> fetchCape(String id) throws IOException {
        AssetIndex assets = AssetIndex.fetch();
        return fetch("/capes/" + id, AnimatedCape.class, assets).createLoader(assets, assets::load);
    }

    /** A hat. */
    public PackHolder<BackpackPartsSpec, BackpackPartsData> fetchHat(String id) throws IOException {
        AssetIndex assets = AssetIndex.fetch();
        return new PackHolder<>(fetch("/hats/" + id, BackpackPartsSpec.class, assets), assets, assets::load, BackpackPartsData::new);
    }

    /** A backpack. */
    public PackHolder<PlayerModelEntry, BackpackRenderer> fetchBackpack(String id) throws IOException {
        AssetIndex assets = AssetIndex.fetch();
        return fetch("/backpacks/" + id, PlayerModelEntry.class, assets).createLoader(assets, assets::load);
    }

    /** An emote. */
    public PackHolder<PackData, EmoteEntry> fetchEmote(String id) throws IOException {
        AssetIndex assets = AssetIndex.fetch();
        return new PackHolder<>(fetch("/emotes/" + id, PackData.class, assets), assets, assets::load, EmoteEntry::new);
    }

    private static <T extends ResourceLoader> T fetch(String path, Class<T> type, AssetIndex assets) throws IOException {
        T entry = BackendHttp.getJson(path, null, type);
        entry.writeTo(assets, assets::load);
        return entry;
    }
}
