// Stand-in for Minecraft's BufferBuilderStorage: the buffer source entities are drawn into.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = class_4597.method_22991(new class_287(256));

    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }
}
