/*
 * Exposes a class_5617.class_5618 renderer context to callers casting to this interface.
 */
package app;

import net.minecraft.class_5617;

public interface ModelLayerAccess {
    class_5617.class_5618 getRendererContext();
}
