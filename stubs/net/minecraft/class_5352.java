// Stand-in for Minecraft's ResourcePackSource: where a pack comes from; field_25347 is the plain (undecorated) source.
package net.minecraft;

public interface class_5352 {
    class_5352 field_25347 = new class_5352() {
    };
}
