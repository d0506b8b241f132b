// Stand-in for Minecraft's Util: the shared background worker executor, its shutdown, and the nanosecond and millisecond clocks read from its time source.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongSupplier;

public class class_156 {
    private static final AtomicInteger WORKER_COUNT = new AtomicInteger(1);
    private static final ExecutorService MAIN_WORKER_EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Worker-Main-" + WORKER_COUNT.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService method_27958() {
        return MAIN_WORKER_EXECUTOR;
    }

    /** The time source of the game's clocks, in nanoseconds. */
    public static LongSupplier field_1128 = System::nanoTime;

    public static long method_648() {
        return field_1128.getAsLong();
    }

    public static long method_658() {
        return method_648() / 1000000L;
    }

    public static void method_18350() {
        method_27957(MAIN_WORKER_EXECUTOR);
    }

    private static void method_27957(ExecutorService service) {
        service.shutdown();
        try {
            if (!service.awaitTermination(3, TimeUnit.SECONDS)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
        }
    }
}
