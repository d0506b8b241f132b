/*
 * Exposes one class_500 screen, which ScrollList reaches by casting itself.
 */
package app;

import net.minecraft.class_500;

public interface ScreenHolder {
    class_500 getScreen();
}
