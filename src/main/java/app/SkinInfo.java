package app;

import java.io.IOException;

import net.minecraft.class_2960;

/**
 * A player's skin from its entry: the registered texture and the slim flag. Registering needs the
 * render thread.
 */
public final class SkinInfo {
    private final TextureHandle texture;
    private final boolean slim;

    public SkinInfo(CosmeticEntry entry) throws IOException {
        texture = TextureHandle.fromBytes(new class_2960("welvizo", "skins/" + entry.getName()), entry.getSkinBytes());
        slim = entry.isSlim();
    }

    public class_2960 getTexture() {
        return texture.getLocation();
    }

    public boolean isSlim() {
        return slim;
    }
}
