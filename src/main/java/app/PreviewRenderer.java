package app;

import net.minecraft.class_1160;
import net.minecraft.class_310;
import net.minecraft.class_4587;

/**
 * Draws the preview model in a box on screen wearing one part: a cape or a backpack seen from
 * behind, a hat from the front. Each call makes its own pose stack and draws into the game's entity
 * buffers.
 */
public final class PreviewRenderer {
    public static void render(PlayerModelRenderer renderer, CapeSkin cape, int x, int y, int width, int height) {
        renderer.capeEffect = cape;
        draw(renderer, 0.0F, x, y, width, height);
    }

    public static void render(PlayerModelRenderer renderer, BackpackPartsData hat, int x, int y, int width, int height) {
        renderer.hat = hat;
        draw(renderer, 180.0F, x, y, width, height);
    }

    public static void render(PlayerModelRenderer renderer, BackpackRenderer backpack, int x, int y, int width, int height) {
        renderer.backpack = backpack;
        draw(renderer, 0.0F, x, y, width, height);
    }

    /**
     * The head follows the mouse while it is over the box and keeps its last turn elsewhere; the
     * model sneaks while shift is held. The model, two units tall with its neck at 0, is centred in
     * the box.
     */
    private static void draw(PlayerModelRenderer renderer, float turn, int x, int y, int width, int height) {
        var client = class_310.method_1551();
        double scale = client.method_22683().method_4495();
        int mouseX = (int) (client.field_1729.method_1603() / scale) - x;
        int mouseY = (int) (client.field_1729.method_1604() / scale) - y;
        boolean over = mouseX >= 0 && mouseX <= width && mouseY >= 0 && mouseY <= height;
        renderer.setHeadRotation(over ? mouseX : -1, over ? mouseY : -1, width, height);
        renderer.updateScreenPose();

        var matrices = new class_4587();
        float size = height / 2.5F;
        matrices.method_22904(x + width / 2.0, y + height / 2.0, 100.0);
        matrices.method_22905(size, size, size);
        matrices.method_22904(0.0, -0.5, 0.0);
        matrices.method_22907(class_1160.field_20705.method_23214(turn));
        var buffers = client.method_22940().method_23000();
        renderer.render(matrices, buffers);
        buffers.method_22993();
    }

    private PreviewRenderer() {
    }
}
