// Stand-in for Minecraft's Items: the game's built-in items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air");
    public static final class_1792 field_8833 = new class_1792("elytra");
}
