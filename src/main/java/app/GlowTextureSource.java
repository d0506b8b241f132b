package app;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class GlowTextureSource {
    private GlowTextureSource() {
    }

    /**
     * The emissive texture beside the one being drawn (its path with the glow suffix before the
     * extension, e.g. textures/entity/pig_e.png beside textures/entity/pig.png), or null when
     * nothing is being drawn or the resources hold no such texture.
     */
    public static class_2960 getTexture() {
        class_2960 texture = TextureRedirector.current;
        if (texture == null) {
            return null;
        }
        String path = texture.method_12832();
        int dot = path.lastIndexOf('.');
        if (dot <= path.lastIndexOf('/')) {
            dot = path.length();
        }
        class_2960 glow = new class_2960(texture.method_12836(),
                path.substring(0, dot) + ResourceSuffixes.glowSuffix() + path.substring(dot));
        return class_310.method_1551().method_1478().method_18234(glow) ? glow : null;
    }
}
