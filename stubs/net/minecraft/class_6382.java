// Stand-in for Minecraft's NarrationMessageBuilder: what a narratable element writes its narration into.
package net.minecraft;

public interface class_6382 {
}
