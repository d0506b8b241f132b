/*
 * Holds one purchase as five immutable values read through getters. The SerializedName keys give
 * the JSON field names that Gson maps to and from these fields, and they match the Java field
 * names.
 */
package app;

import com.google.gson.annotations.SerializedName;

public final class PurchaseRecord {
    @SerializedName("id")
    private final int id;
    @SerializedName("price")
    private final int price;
    @SerializedName("amount")
    private final int amount;
    @SerializedName("paidTimestamp")
    private final long paidTimestamp;
    @SerializedName("iconUrl")
    private final String iconUrl;

    public PurchaseRecord(int id, int price, int amount, long paidTimestamp, String iconUrl) {
        this.id = id;
        this.price = price;
        this.amount = amount;
        this.paidTimestamp = paidTimestamp;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getPrice() {
        return this.price;
    }

    public int getAmount() {
        return this.amount;
    }

    public long getPaidTimestamp() {
        return this.paidTimestamp;
    }

    public String getIconUrl() { return this.iconUrl; }
}
