package app;

import org.jetbrains.annotations.Nullable;

/**
 * Finds easing curves by name and applies them.
 */
public final class EasingRegistry {
    /**
     * The curve of that name, case aside; LINEAR when the name is null or names no curve.
     */
    public static EasingCurve fromName(@Nullable String name) {
        for (EasingCurve curve : EasingCurve.values()) {
            if (curve.name().equalsIgnoreCase(name)) {
                return curve;
            }
        }
        return EasingCurve.LINEAR;
    }

    /**
     * Maps the progress t, from 0 to 1, along the curve.
     */
    public static float ease(EasingCurve curve, float t) {
        return switch (curve) {
            case LINEAR -> t;
        };
    }
}
