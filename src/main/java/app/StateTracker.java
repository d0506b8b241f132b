package app;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateTracker {
    private final AtomicBoolean shown = new AtomicBoolean();

    /** Resets the per-tick counters. */
    public void resetAll() {
        Tracker.resetAll();
    }

    /**
     * Whether the out-of-video-memory box has already been shown. The failing reload asks just
     * before it shows the box, so the asking marks it shown: of several workers failing at once,
     * only the first shows it.
     */
    public boolean getAndMarkShown() {
        return shown.getAndSet(true);
    }
}
