// Stand-in for Minecraft's PositionedSoundInstance: a sound event with the pitch and volume it is played at.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float pitch;
    private final float volume;

    public class_1109(class_3414 sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A non-positional (master) sound with the given pitch and volume. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, volume, pitch);
    }

    @Override
    public class_2960 method_4775() {
        return sound.method_14833();
    }

    public class_3414 getSound() {
        return sound;
    }

    public float getPitch() {
        return pitch;
    }

    public float getVolume() {
        return volume;
    }
}
