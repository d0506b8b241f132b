// Stand-in for Minecraft's Biome: a biome, told apart by identity (the registry keeps its id).
package net.minecraft;

public class class_1959 {
}
