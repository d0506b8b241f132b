// Stand-in for Minecraft's BlockState: a block in one of its states (only passed through by the mod).
package net.minecraft;

public class class_2680 {
}
