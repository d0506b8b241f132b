package app;

import java.util.List;

import net.minecraft.class_630;

/**
 * Exposes a model part's own list of cubes; changes to the list change the part.
 */
public interface CubeListAccess {

    List<class_630.class_628> getCubes();

    static CubeListAccess of(class_630 part) {
        // Plain cast; throws ClassCastException if the part lacks this interface.
        return ((CubeListAccess) part);
    }

}
