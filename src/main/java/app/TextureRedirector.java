package app;

import net.minecraft.class_2960;

public final class TextureRedirector {
    /** The texture of the entity render type made last, the one being drawn. */
    static class_2960 current;

    private TextureRedirector() {
    }

    /**
     * Every texture an entity render type is made with passes here and is handed back as it is.
     * The glow texture itself (asked for while ErrorLog.glowRendering is up) is not taken as the
     * texture being drawn.
     */
    public static class_2960 redirect(class_2960 id) {
        if (!ErrorLog.glowRendering) {
            current = id;
        }
        return id;
    }
}
