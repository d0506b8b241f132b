/*
 * Bundles a player's optional cosmetic parts (cape, hat, backpack, skin) and copies them onto a
 * player object. The data constructor wraps whichever parts CachedData supplies. The no-argument
 * constructor leaves every part null. applyToPlayer then pushes all four through the player's
 * SettingsAccess view, where BackpackLayer later reads the backpack.
 */
package app;

import java.io.IOException;

import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;

public final class BackpackAttachment {
    public static int guard = 0;

    @Nullable private final CapeSkin cape;
    @Nullable private final BackpackPartsData hat;
    @Nullable private final BackpackRenderer backpack;
    @Nullable private final SkinInfo skin;

    /**
     * With every part null, applyToPlayer with this instance clears any parts a player already
     * had.
     */
    public BackpackAttachment() {
        this.cape = null;
        this.hat = null;
        this.backpack = null;
        this.skin = null;
    }

    /**
     * Each part CachedData lacks stays null. An IOException thrown while reading or wrapping a
     * part leaves the constructor, so no half-built attachment is returned.
     */
    public BackpackAttachment(final CachedData data) throws IOException {
        final var cape = data.getCape();
        final var hat = data.getHat();
        final var backpack = data.getBackpack();
        final var skin = data.getSkin();

        this.cape = cape != null ? new CapeSkin(cape) : null;
        this.hat = hat != null ? new BackpackPartsData(hat) : null;
        this.backpack = backpack != null ? new BackpackRenderer(backpack) : null;
        this.skin = skin != null ? new SkinInfo(skin) : null;
    }

    public void applyToPlayer(final class_742 player) {
        // The player object must implement SettingsAccess, or this cast throws ClassCastException.
        final var accessor = (SettingsAccess) player;
        // All four setters run even for null parts, so earlier values on the player are replaced,
        // not merged.
        accessor.setCape(this.cape);
        accessor.setHat(this.hat);
        accessor.setBackpack(this.backpack);
        accessor.setSkin(this.skin);
    }

    @Nullable
    public CapeSkin getCape() {
        return this.cape;
    }

    @Nullable
    public BackpackPartsData getHat() {
        return this.hat;
    }

    @Nullable
    public BackpackRenderer getBackpack() {
        return this.backpack;
    }

    @Nullable
    public SkinInfo getSkin() {
        return this.skin;
    }
}
