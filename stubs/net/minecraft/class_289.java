// Stand-in for Minecraft's Tessellator: one shared builder, and draw = end it and hand it to the buffer renderer.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287(2097152);

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        buffer.method_1326();
        class_286.method_1309(buffer);
    }
}
