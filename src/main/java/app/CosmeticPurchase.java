/*
 * Holds one cosmetic purchase as an immutable value whose fields Gson fills from the JSON keys
 * given in @SerializedName. It has only getters, so callers read the fields and never change them.
 */
package app;

import com.google.gson.annotations.SerializedName;

public final class CosmeticPurchase {

    /**
     * The JSON key is fixed by the annotation, so renaming this Java field does not change which
     * key is read.
     */
    @SerializedName("id")
    private final int id;

    @SerializedName("boughtByName")
    private final String boughtByName;

    @SerializedName("productName")
    private final String productName;

    /**
     * Gson matches the JSON string to an enum constant by name, and a string with no matching
     * constant becomes null.
     */
    @SerializedName("cosmeticType")
    private final CosmeticType cosmeticType;

    @SerializedName("cosmeticId")
    private final String cosmeticId;

    @SerializedName("iconUrl")
    private final String iconUrl;

    @SerializedName("productIconUrl")
    private final String productIconUrl;

    public CosmeticPurchase(
            int id,
            String boughtByName,
            String productName,
            CosmeticType cosmeticType,
            String cosmeticId,
            String iconUrl,
            String productIconUrl) {
        this.id = id;
        this.boughtByName = boughtByName;
        this.productName = productName;
        this.cosmeticType = cosmeticType;
        this.cosmeticId = cosmeticId;
        this.iconUrl = iconUrl;
        this.productIconUrl = productIconUrl;
    }

    public int getId() {
        return id;
    }

    public String getBoughtByName() {
        return boughtByName;
    }

    public String getProductName() {
        return productName;
    }

    public CosmeticType getCosmeticType() {
        return cosmeticType;
    }

    public String getCosmeticId() {
        return cosmeticId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProductIconUrl() {
        return productIconUrl;
    }
}
