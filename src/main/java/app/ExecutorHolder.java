package app;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The mod's own scheduled executor: retries wait on it, and UtilMixin shuts it down with the
 * game's executors.
 */
public final class ExecutorHolder {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
