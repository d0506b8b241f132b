// Stand-in for Minecraft's EntityRenderer: the base of every entity renderer, keeping its shadow radius.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }
}
