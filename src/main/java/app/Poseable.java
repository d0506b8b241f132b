package app;

import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_641;

public interface Poseable {
    void onPoseChanged(class_4267 pose);

    void onPoseReset(class_641 renderer);

    /**
     * Throws ClassCastException if the state does not implement Poseable.
     */
    static Poseable from(class_500 state) {
        return (Poseable) state;
    }
}
