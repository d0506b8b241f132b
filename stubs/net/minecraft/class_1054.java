// Stand-in for Minecraft's TextureStitcherCannotFitException: thrown when sprites do not fit into an atlas.
package net.minecraft;

public class class_1054 extends RuntimeException {
    public class_1054(String message) {
        super(message);
    }
}
