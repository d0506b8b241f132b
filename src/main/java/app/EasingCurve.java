package app;

/**
 * The curves a keyframe can ease along.
 */
public enum EasingCurve {
    LINEAR
}
