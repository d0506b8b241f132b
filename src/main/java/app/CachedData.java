/*
 * Immutable holder for up to four values that Gson maps from the JSON keys "cape", "hat",
 * "backpack" and "skin". Each value is set once in the constructor and read back through its
 * getter, and any of them may be null when its key is absent or null.
 */
package app;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class CachedData {

    @Nullable
    @SerializedName("cape")
    private final AnimatedCape cape;

    @Nullable
    @SerializedName("hat")
    private final BackpackPartsSpec hat;

    @Nullable
    @SerializedName("backpack")
    private final PlayerModelEntry backpack;

    @Nullable
    @SerializedName("skin")
    private final CosmeticEntry skin;

    public static int guardCounter;

    /**
     * Stores each argument as given, nulls included, so callers must check every getter's result
     * before use.
     */
    public CachedData(final @Nullable AnimatedCape cape,
                      final @Nullable BackpackPartsSpec hat,
                      final @Nullable PlayerModelEntry backpack,
                      final @Nullable CosmeticEntry skin) {
        this.cape = cape;
        this.hat = hat;
        this.backpack = backpack;
        this.skin = skin;
    }

    @Nullable
    public AnimatedCape getCape() {
        return cape;
    }

    @Nullable
    public BackpackPartsSpec getHat() {
        return hat;
    }

    @Nullable
    public PlayerModelEntry getBackpack() {
        return backpack;
    }

    @Nullable
    public CosmeticEntry getSkin() {
        return skin;
    }
}
