// Stand-in for Minecraft's SoundEvents: the game's built-in sound events.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15204 = new class_3414(new class_2960("ui.button.click"));
}
