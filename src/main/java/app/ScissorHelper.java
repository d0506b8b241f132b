package app;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1041;
import net.minecraft.class_310;

// Clips drawing to a rectangle given in GUI coordinates
public final class ScissorHelper {
    public static void enable(Dimensions bounds) {
        begin(bounds.getX(), bounds.getY(), bounds.method_25368(), bounds.method_25364());
    }

    /**
     * The scissor box is in framebuffer pixels with y counted from the bottom, so the rectangle is
     * scaled by the window's scale factor and flipped.
     */
    public static void begin(int x, int y, int width, int height) {
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        RenderSystem.enableScissor((int) (x * scale), (int) (window.method_4506() - (y + height) * scale),
                (int) (width * scale), (int) (height * scale));
    }

    public static void disable() {
        RenderSystem.disableScissor();
    }

    private ScissorHelper() {
    }
}
