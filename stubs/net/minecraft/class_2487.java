// Stand-in for Minecraft's NbtCompound: a tag of named values (only passed through by the mod).
package net.minecraft;

public class class_2487 {
}
