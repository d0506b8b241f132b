/*
 * Holds one store entry as read from JSON by Gson. Each SerializedName ties a field to its JSON
 * key, e.g. productId to "id". Apart from cachedState, the fields are final and only read through
 * getters. cachedState is the only state outside the JSON. Being transient, Gson neither reads nor
 * writes it. Being volatile, a value set on one thread is visible to others.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StoreProduct {
    @SerializedName("id")
    private final String productId;

    @SerializedName("name")
    private final String productName;

    @SerializedName("price")
    private final int price;

    @SerializedName("iconUrl")
    private final String iconUrl;

    @SerializedName("purchased")
    private final boolean purchased;

    @SerializedName("canBePurchasedMultipleTimes")
    private final boolean canBePurchasedMultipleTimes;

    @SerializedName("items")
    private final List<CosmeticInfo> items;

    public transient volatile TextureHandle cachedState;

    public static int guard = 0;

    public StoreProduct(
            final String productId,
            final String productName,
            final int price,
            final String iconUrl,
            final boolean purchased,
            final boolean canBePurchasedMultipleTimes,
            final List<CosmeticInfo> items
    ) {
        // Values are stored as given. The items list is not copied, so changes by the caller show
        // through getItems.
        this.productId = productId;

        this.productName = productName;

        this.price = price;

        this.iconUrl = iconUrl;

        this.purchased = purchased;

        this.canBePurchasedMultipleTimes = canBePurchasedMultipleTimes;

        this.items = items;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getPrice() {
        return this.price;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<CosmeticInfo> getItems() {
        return this.items;
    }

    public boolean isPurchased() {
        return this.purchased;
    }

    public boolean canBePurchasedMultipleTimes() {
        return this.canBePurchasedMultipleTimes;
    }
}
