/*
 * Computes x, y and z values from three floats on a class_4581; of() casts the object directly.
 */
package app;

import net.minecraft.class_4581;

public interface VectorAccessor {

    float computeX(float x, float y, float z);

    float computeY(float x, float y, float z);

    float computeZ(float x, float y, float z);

    static VectorAccessor of(class_4581 vector) {
        return ((VectorAccessor) vector);
    }

}
