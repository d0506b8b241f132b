// Stand-in for Minecraft's ResourcePackProvider: a source of resource pack profiles handed to the pack manager.
package net.minecraft;

public interface class_3285 {
}
