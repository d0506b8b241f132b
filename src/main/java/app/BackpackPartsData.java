package app;

import java.io.IOException;
import java.util.Locale;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_793;

/**
 * The hat's runtime part: the entry's block model drawn with the frames of its texture. The
 * entry's assets must be loaded first, and the textures are registered on the render thread.
 */
public final class BackpackPartsData {
    private final ModelRenderer renderer;

    public BackpackPartsData(BackpackPartsSpec spec) throws IOException {
        var texture = new AnimatedTexture(new class_2960("welvizo", "hats/" + spec.getName().toLowerCase(Locale.ROOT)), spec.getLoadedBytes(), spec.getTiming());
        renderer = new ModelRenderer(class_793.method_3430(spec.getModel()), texture);
    }

    public void render(class_4587 matrices, class_4597 buffers, int light) {
        renderer.render(matrices, buffers, light);
    }
}
