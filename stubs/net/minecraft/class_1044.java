// Stand-in for Minecraft's AbstractTexture: the base of every texture; closing releases it.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    @Override
    public void close() {
    }
}
