// Stand-in for Minecraft's Narratable: something that adds its text to a narration.
package net.minecraft;

public interface class_6383 {
    void method_37020(class_6382 builder);
}
