/*
 * Immutable Gson-mapped record of a date string and a flag, read from the JSON keys date and
 * hasNewProducts; the date is stored as given and never parsed.
 */
package app;

import com.google.gson.annotations.SerializedName;

/**
 * Holds product update information with date and new products flag.
 */
public final class ProductUpdate {
   @SerializedName("date")
   private final String date;
   @SerializedName("hasNewProducts")
   private final boolean newProductsFlag;

   public ProductUpdate(String date, boolean newProductsFlag) {
      this.date = date;
      this.newProductsFlag = newProductsFlag;
   }

   public String getDate() {
      return this.date;
   }

   public boolean hasNewProducts() {
      return this.newProductsFlag;
   }
}
