package app;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ErrorLog {
    private static final Logger LOGGER = LogManager.getLogger(ErrorLog.class);

    public static volatile boolean glowRendering;

    public static void log(String message) {
        LOGGER.error(message);
    }

    public static void log(Throwable throwable) {
        LOGGER.error(throwable.getMessage(), throwable);
    }
}
