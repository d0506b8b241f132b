// Stand-in for Minecraft's PackResourceMetadata: the pack.mcmeta section of a resource pack.
package net.minecraft;

public class class_3272 {
}
