package app;

import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_641;

public interface Poseable {
    void setServerListWidget(class_4267 widget);

    void setServerList(class_641 servers);

    /**
     * Throws ClassCastException if the screen does not implement Poseable.
     */
    static Poseable from(class_500 screen) {
        return (Poseable) screen;
    }
}
