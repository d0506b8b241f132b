/*
 * Receives notice when a texture identifier is loaded or removed.
 */
package app;

import net.minecraft.class_2960;

public interface TextureListener {
    void onTextureLoaded(class_2960 identifier, int type);

    void onTextureRemoved(class_2960 identifier);
}
