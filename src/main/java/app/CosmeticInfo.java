/*
 * Holds one cosmetic's name, type, id and icon URL, which Gson fills from JSON through the
 * serialized names, plus five transient volatile slots for a loaded cape, hat, backpack, emote and
 * skin. The four JSON fields are final and are read only through getters. The slots are public and
 * volatile, so a value written on one thread is seen by readers on another.
 */
package app;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata for one cosmetic, deserialised with Gson.
 *
 * <p>The transient fields hold runtime state and are not serialised.</p>
 */
public final class CosmeticInfo {

    @SerializedName("name") private final String name;

    @SerializedName("cosmeticType") private final CosmeticType cosmeticType;

    @SerializedName("cosmeticId")
    private final String cosmeticId;

    @SerializedName("iconUrl") private final String iconUrl;

    public transient volatile CapeSkin           cachedCape;

    public transient volatile BackpackPartsData       cachedHat;

    public transient volatile BackpackRenderer      cachedBackpack;

    public transient volatile EmoteEntry         cachedEmote;

    public transient volatile TextureHandle cachedSkin;

    public CosmeticInfo(String name, CosmeticType cosmeticType,
                   String cosmeticId, String iconUrl) {
        this.name          = name;
        this.cosmeticType  = cosmeticType;
        this.cosmeticId    = cosmeticId;
        this.iconUrl       = iconUrl;
    }

    public String      getName()         { return name; }

    public CosmeticType getType()         { return cosmeticType; }

    public String      getCosmeticId()   { return cosmeticId; }

    public String      getIconUrl()      { return iconUrl; }
}
