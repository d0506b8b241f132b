// Stand-in for Minecraft's NativeImageBackedTexture: a texture that keeps the native image it was made from and closes it on close.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }
}
