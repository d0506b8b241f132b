// Stand-in for Minecraft's FeatureRendererContext: what a feature renderer (layer) is attached to, handing out the entity model.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038();
}
