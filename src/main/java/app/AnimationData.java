/*
 * Holds one animation's tick settings, a degrees flag and its Keyframe moves, filled by Gson from
 * JSON through the SerializedName keys. Plain getters and setters expose each field. equals and
 * hashCode compare all seven fields, so two instances match by value.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Animation settings and the list of moves, read from JSON.
 */
public final class AnimationData {
    /**
     * The JSON key isLoop maps onto the field loop, and a key missing from the JSON leaves its
     * field at the Java default of false, 0 or null.
     */
    @SerializedName("isLoop")
    private boolean loop;

    @SerializedName("returnTick")
    private int returnTick;

    @SerializedName("beginTick")
    private int beginTick;

    @SerializedName("endTick")
    private int endTick;

    @SerializedName("stopTick")
    private int stopTick;

    @SerializedName("degrees")
    private boolean degrees;

    /**
     * Stays null when the JSON has no moves key, and both equals and hashCode accept that.
     */
    @SerializedName("moves")
    private List<Keyframe> moves;

    public boolean isLoop() {
        return this.loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getReturnTick() {
        return this.returnTick;
    }

    public void setReturnTick(int returnTick) {
        this.returnTick = returnTick;
    }

    public int getBeginTick() {
        return this.beginTick;
    }

    public void setBeginTick(int beginTick) {
        this.beginTick = beginTick;
    }

    public int getEndTick() {
        return this.endTick;
    }

    public void setEndTick(int endTick) {
        this.endTick = endTick;
    }

    public int getStopTick() {
        return this.stopTick;
    }

    public void setStopTick(int stopTick) {
        this.stopTick = stopTick;
    }

    public boolean isDegrees() {
        return this.degrees;
    }

    public void setDegrees(boolean degrees) {
        this.degrees = degrees;
    }

    /**
     * Returns the stored list itself, so changing that list changes what equals and hashCode see
     * on this object.
     */
    public List<Keyframe> getMoves() {
        return this.moves;
    }

    public void setMoves(List<Keyframe> moves) {
        this.moves = moves;
    }

    public static int sentinel;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnimationData that = (AnimationData)o;
        if (this.loop != that.loop) return false;
        if (this.returnTick != that.returnTick) return false;
        if (this.beginTick != that.beginTick) return false;
        if (this.endTick != that.endTick) return false;
        if (this.stopTick != that.stopTick) return false;
        if (this.degrees != that.degrees) return false;
        // Two null lists count as equal, and non-null lists are compared element by element
        // through List.equals.
        return Objects.equals(this.moves, that.moves);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the multiply-by-31 chain. For loop
        // true, all ticks 0, degrees false and moves null, the result is 31 to the sixth power,
        // 887503681.
        int result = this.loop ? 1 : 0;
        result = 31 * result + this.returnTick;
        result = 31 * result + this.beginTick;
        result = 31 * result + this.endTick;
        result = 31 * result + this.stopTick;
        result = 31 * result + (this.degrees ? 1 : 0);
        result = 31 * result + (this.moves != null ? this.moves.hashCode() : 0);
        return result;
    }
}
