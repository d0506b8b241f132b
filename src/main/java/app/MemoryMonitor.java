/*
 * Runs a daemon thread that checks the gap between its own 16 ms sleeps and, whenever a gap
 * exceeds 100 ms, logs the gap and a heap summary. The loop keeps the previous timestamp and
 * free-memory reading as local state, so each report compares against the step just before it. The
 * thread name and both log formats are built on each call from packed long arrays through unpack.
 */
package app;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Background daemon thread used to detect severe JVM pauses.
 * It is not precise profiling; it sleeps in short steps and, when one step takes
 * longer than {@link #stallThresholdNanos}, logs the pause together with memory usage.
 */
public final class MemoryMonitor extends Thread {
  private static final Logger logger = LogManager.getLogger(MemoryMonitor.class);
  private static final long stallThresholdNanos = TimeUnit.MILLISECONDS.toNanos(100L);
  public static int flag;

  public MemoryMonitor() {
    // The name comes from a static helper because the super constructor call has to come first.
    super(MemoryMonitor.threadName());
    // Daemon status lets the JVM exit while this endless loop is still running, and it must be set
    // before start.
    this.setDaemon(true);
  }

  @Override
  public void run() {
    Runtime runtime = Runtime.getRuntime();
    long lastNanos = System.nanoTime();
    long lastFreeMemory = 0L;
    while (true) {
      long now = System.nanoTime();
      // For example, a 16 ms sleep that returns after 250 ms gives an elapsed value of 250,000,000
      // ns, which is above the 100,000,000 ns threshold.
      long elapsed = now - lastNanos;
      if (elapsed > stallThresholdNanos) {
        logger.error(MemoryMonitor.stallMessage(), Long.valueOf(TimeUnit.NANOSECONDS.toMillis(elapsed)));
        long totalMemory = runtime.totalMemory();
        long usedMemory = totalMemory - runtime.freeMemory();
        // Values are scaled to MiB. The percent uses double math, so 300 MiB used of 400 MiB total
        // gives 75. The last value subtracts the free memory read before the previous sleep from
        // the current total.
        logger.error(MemoryMonitor.reportFormat(),
            Long.valueOf(MemoryMonitor.scaleBytes(runtime.maxMemory())),
            Long.valueOf(MemoryMonitor.scaleBytes(totalMemory)),
            Long.valueOf(MemoryMonitor.scaleBytes(usedMemory)),
            Integer.valueOf((int) (100.0 * usedMemory / totalMemory)),
            Long.valueOf(MemoryMonitor.scaleBytes(totalMemory - lastFreeMemory)));
      }
      lastNanos = now;
      // Free memory is sampled after any report, so the next step's last argument refers to this
      // moment.
      lastFreeMemory = runtime.freeMemory();
      try {
        Thread.sleep(16L);
      } catch (InterruptedException interruptedException) {
        // An interrupt ends the thread by returning from run.
        return;
      }
    }
  }

  /** Converts a byte count to mebibytes. */
  private static long scaleBytes(long n) {
    // Integer division truncates, so 1,572,864 bytes gives 1.
    return n / 1024L / 1024L;
  }

  /** XORs each word with the key and writes its bytes out little-endian. */
  private static byte[] unpack(long[] words, long key) {
    byte[] bytes = new byte[words.length * 8];
    for (int index = 0; index < words.length; index++) {
      for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
        // Byte j of each word takes bits 8j to 8j+7, so the lowest byte comes first.
        bytes[index * 8 + byteIndex] = (byte) ((words[index] ^ key) >> byteIndex * 8 & 255L);
      }
    }
    return bytes;
  }

  private static String threadName() {
    long[] words = new long[]{-7901947877548391173L, -643180975282093857L};
    // copyOf trims the 16 unpacked bytes to the 14 used, and the String decodes them with the
    // platform default charset.
    byte[] bytes = Arrays.copyOf(MemoryMonitor.unpack(words, -643306519518583381L), 14);
    return new String(bytes, 0, 14);
  }

  private static String stallMessage() {
    long[] words = new long[]{-2533941464215643475L, -3561813312488530295L, -2827147135632928876L, -7364235394930371959L, -5066125390146303856L};
    byte[] bytes = Arrays.copyOf(MemoryMonitor.unpack(words, -5066125390146274307L), 34);
    return new String(bytes, 0, 34);
  }

  private static String reportFormat() {
    long[] words = new long[]{8765824044418358434L, 1494195135493658754L, 3890401560654452141L, 8768593932061917903L, 4465713224535005824L, 2502960950482715343L, 3961596015448890514L, 3024565827827358877L, 6464158297731777231L};
    byte[] bytes = Arrays.copyOf(MemoryMonitor.unpack(words, 6457053506461186543L), 71);
    return new String(bytes, 0, 71);
  }
}
