/*
 * Hooks for looking up a font resource by identifier and drawing one model. The draw call takes
 * bold and italic flags, a bold offset, x and y, a matrix, a vertex target, RGBA color and light.
 */
package app;

import net.minecraft.class_1159;
import net.minecraft.class_2960;
import net.minecraft.class_377;
import net.minecraft.class_382;
import net.minecraft.class_4588;

public interface FontExtension {

    class_377 getSprite(class_2960 id);

    void renderModel(
        class_382 model,
        boolean bold,
        boolean italic,
        float boldOffset,
        float x,
        float y,
        class_1159 matrix,
        class_4588 vertices,
        float r,
        float g,
        float b,
        float a,
        int light
    );
}
