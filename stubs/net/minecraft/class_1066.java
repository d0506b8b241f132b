// Stand-in for Minecraft's ClientBuiltinResourcePackProvider: the pack provider for the game's built-in client packs.
package net.minecraft;

public class class_1066 implements class_3285 {
}
