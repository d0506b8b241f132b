package app;

import java.io.IOException;
import java.util.Locale;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_793;

/**
 * A backpack's runtime part: the entry's block model drawn with the frames of its texture. The
 * entry's assets must be loaded first, and the textures are registered on the render thread.
 */
public final class BackpackRenderer {
    private final ModelRenderer renderer;
    private final boolean showCape;

    public BackpackRenderer(PlayerModelEntry entry) throws IOException {
        var texture = new AnimatedTexture(new class_2960("welvizo", "backpacks/" + entry.getName().toLowerCase(Locale.ROOT)), entry.getLoadedBytes(), entry.getTiming());
        renderer = new ModelRenderer(class_793.method_3430(entry.getModel()), texture);
        showCape = entry.isShowCape();
    }

    public void render(class_4587 matrices, class_4597 buffers, int light) {
        renderer.render(matrices, buffers, light);
    }

    /**
     * Whether the cape is drawn along with this backpack.
     */
    public boolean showsCape() {
        return showCape;
    }
}
