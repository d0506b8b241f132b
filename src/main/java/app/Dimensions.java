/*
 * Declares four int getters: getX, getY, method_25368 and method_25364.
 */
package app;

public interface Dimensions {
    int getX();
    int getY();
    int method_25368();
    int method_25364();
}
