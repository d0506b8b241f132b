// Stand-in for Minecraft's ResourcePackCompatibility: how a pack's format matches the game's.
package net.minecraft;

public enum class_3281 {
}
