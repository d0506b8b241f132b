package app;

import java.io.IOException;

import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one player's four optional cosmetic parts. Each field is null when the source data lacked
 * that part.
 */
public final class BackpackAttachment {
    public static int guard = 0;

    @Nullable private final CapeSkin modelData;
    @Nullable private final BackpackPartsData partsData;
    @Nullable private final BackpackRenderer renderer;
    @Nullable private final SkinInfo textures;

    public BackpackAttachment() {
        this.modelData = null;
        this.partsData = null;
        this.renderer = null;
        this.textures = null;
    }

    /**
     * A part is built only when CachedData supplies it. An IOException while building any part
     * means no attachment is created.
     */
    public BackpackAttachment(final CachedData data) throws IOException {
        final var cape = data.getCape();
        final var cosmetic = data.getHat();
        final var model = data.getBackpack();
        final var skin = data.getSkin();

        this.modelData = cape != null ? new CapeSkin(cape) : null;
        this.partsData = cosmetic != null ? new BackpackPartsData(cosmetic) : null;
        this.renderer = model != null ? new BackpackRenderer(model) : null;
        this.textures = skin != null ? new SkinInfo(skin) : null;
    }

    /**
     * The cast requires the player to implement SettingsAccess. Absent parts are passed on as null
     * rather than skipped.
     */
    public void applyToPlayer(final class_742 player) {
        final var accessor = (SettingsAccess) player;
        accessor.setCape(this.modelData);
        accessor.setHat(this.partsData);
        accessor.setBackpack(this.renderer);
        accessor.setSkin(this.textures);
    }

    @Nullable
    public CapeSkin getModelData() {
        return this.modelData;
    }

    @Nullable
    public BackpackPartsData getPartsData() {
        return this.partsData;
    }

    @Nullable
    public BackpackRenderer getRenderer() {
        return this.renderer;
    }

    @Nullable
    public SkinInfo getTextures() {
        return this.textures;
    }
}
