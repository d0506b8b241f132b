/*
 * Read-only view of a color as three float channels.
 */
package app;

public interface ColorComponents {
   float getRed();

   float getGreen();

   float getBlue();
}
