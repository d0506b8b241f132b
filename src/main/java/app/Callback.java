/*
 * Functional interface for a no-argument action returning nothing.
 */
package app;

@FunctionalInterface
public interface Callback {

    void run();
}
