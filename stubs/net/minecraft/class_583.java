// Stand-in for Minecraft's EntityModel: a model of an entity with its render-type factory, child flag, pose update and render.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> {
    private final Function<class_2960, class_1921> layerFactory;
    public boolean field_3448 = true;

    protected class_583() {
        this(class_1921::method_23576);
    }

    protected class_583(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    public class_1921 method_23500(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha);

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    public void method_17081(class_583<T> copy) {
        copy.field_3448 = this.field_3448;
    }
}
