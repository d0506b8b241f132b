/*
 * Lets an implementing type expose its map of class_2338 keys to class_1113 values through
 * getActiveSounds.
 */
package app;

import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_2338;

public interface ActiveSoundHolder {
    Map<class_2338, class_1113> getActiveSounds();
}
