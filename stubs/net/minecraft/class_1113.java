// Stand-in for Minecraft's SoundInstance: a sound to be played, known by its sound id.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();
}
