// Stand-in for Minecraft's CharacterVisitor: takes one character of an ordered text (index, style, code point); false stops the walk.
package net.minecraft;

@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
