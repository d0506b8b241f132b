package app;

/**
 * The client's state holder.
 */
public final class RandomHolder {
    public static final StateTracker tracker = new StateTracker();
}
