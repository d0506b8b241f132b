/*
 * Gson-mapped pair of a name and an AnimationData emote with plain getters and setters. Equality
 * and hashing depend only on the emote, so two instances with different names but equal emotes are
 * equal.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PackUpdate {

    public static int guardCounter;

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "emote")
    private AnimationData emote;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public AnimationData getEmote() {
        return emote;
    }

    public void setEmote(final AnimationData emote) {
        this.emote = emote;
    }

    // Only the emote takes part in equality; the name is ignored.
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison rejects null and any object of another type before the cast
        // below.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        PackUpdate other = (PackUpdate) o;
        return Objects.equals(this.emote, other.emote);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null emote hashes to 0, and equal emotes give equal hashes whatever
        // the names are.
        return this.emote != null ? this.emote.hashCode() : 0;
    }
}
