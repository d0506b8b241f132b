/*
 * Gson-mapped holder of an optional "id" string whose constructor stores the id, then loops while
 * guard equals -1.
 */
package app;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class IdResponse {
    @SerializedName("id")
    @Nullable
    private final String id;
    /**
     * Read only by the constructor loop; at its default 0 the loop exits at once.
     */
    public static int guard;

    public IdResponse(@Nullable String id) {
        this.id = id;
        int next;
        do {
            try {
                next = guard + 1;
            } catch (VirtualMachineError e) {
                e.printStackTrace();
                throw new IllegalStateException();
            }
        } while (next == 0);
    }

    @Nullable
    public String getId() {
        return this.id;
    }
}
