// Stand-in for Minecraft's TooltipComponent: one tooltip line with its size; draws its text and items.
package net.minecraft;

public interface class_5684 {
    int method_32661();

    int method_32664(class_327 font);

    default void method_32665(class_327 font, int x, int y, class_1159 matrix, class_4597.class_4598 immediate) {
    }

    default void method_32666(class_327 font, int x, int y, class_4587 matrices, class_918 itemRenderer, int z) {
    }
}
