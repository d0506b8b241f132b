/*
 * Exposes scale and visibility on a class_630; of() casts the part itself, so it must implement
 * this interface.
 */
package app;

import net.minecraft.class_630;

public interface ModelPartAccessor {

    float getScaleX();

    float getScaleY();

    boolean isVisible();

    void setScaleX(float value);

    void setScaleY(float value);

    void setVisible(boolean value);

    static ModelPartAccessor of(class_630 part) {
        return ((ModelPartAccessor) part);
    }

}
