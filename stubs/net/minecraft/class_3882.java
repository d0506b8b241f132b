// Stand-in for Minecraft's ModelWithHead: a model that hands out its head part.
package net.minecraft;

public interface class_3882 {
    class_630 method_2838();
}
