/*
 * Gson-mapped shop entry holding a price, base amount, bonus, double-bonus flag, icon URL and
 * purchase URL, exposed through getters. cache is a transient, volatile TextureHandle slot that
 * Gson skips by default and that other threads can set.
 */
package app;

import com.google.gson.annotations.SerializedName;

public final class ShopProduct {
    @SerializedName("price")
    private final int price;
    @SerializedName("amountWithoutBonus")
    private final int amountWithoutBonus;
    @SerializedName("bonus")
    private final int bonus;
    @SerializedName("doubleBonus")
    private final boolean doubleBonus;
    @SerializedName("iconUrl")
    private final String iconUrl;
    @SerializedName("purchaseUrl")
    private final String purchaseUrl;

    /**
     * Not serialized; starts null, and volatile makes writes from one thread visible to readers on
     * another.
     */
    public transient volatile TextureHandle cache;

    /**
     * Read by the constructor loop; the loop repeats while it is nonzero.
     */
    public static int guard;

    public ShopProduct(int price, int amountWithoutBonus, int bonus, boolean doubleBonus, String iconUrl, String purchaseUrl) {
        this.price = price;
        this.amountWithoutBonus = amountWithoutBonus;
        this.bonus = bonus;
        this.doubleBonus = doubleBonus;
        this.iconUrl = iconUrl;
        int guardValue;
        do {
            try {
                guardValue = guard;
            } catch (InternalError e) {
                e.printStackTrace();
                throw new IllegalStateException();
            }
        } while (guardValue != 0);

        // Assigned after the loop, so the constructor completes only once guard reads 0.
        this.purchaseUrl = purchaseUrl;
    }

    public int getPrice() {
        return this.price;
    }

    public int getAmountWithoutBonus() {
        return this.amountWithoutBonus;
    }

    public int getBonus() {
        return this.bonus;
    }

    public boolean isDoubleBonus() {
        return this.doubleBonus;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getPurchaseUrl() {
        return this.purchaseUrl;
    }
}
