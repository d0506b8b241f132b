/*
 * Immutable pair of an enabled flag and a float value; DEFAULT is disabled with value -1.
 */
package app;

public final class FloatOption {
    public static final FloatOption DEFAULT = new FloatOption(false, -1f);
    private final boolean enabled;
    private final float value;

    public FloatOption(boolean enabled, float value) {
        this.enabled = enabled;
        this.value = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public float getValue() {
        return this.value;
    }
}
