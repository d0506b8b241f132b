package app;

import net.minecraft.class_1159;

public interface MatrixTransform {

    float transformX(float x, float y, float z, float wp);

    float transformY(float x, float y, float z, float wp);

    float transformZ(float x, float y, float z, float wp);

    /**
     * Views the 4x4 matrix as a transform; the matrix class implements this interface
     */
    static MatrixTransform of(class_1159 matrix) {
        // Any matrix instance that does not implement this interface throws ClassCastException
        // here.
        return (MatrixTransform) matrix;
    }

}
