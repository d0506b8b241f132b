/*
 * Immutable holder for the count Gson reads from the "dust" key, with a private constructor.
 */
package app;

import com.google.gson.annotations.SerializedName;

public final class DustEffect {
    @SerializedName("dust")
    private final int dustCount;

    private DustEffect(int dustCount) {
        this.dustCount = dustCount;
    }

    public int getDustCount() {
        return dustCount;
    }
}
