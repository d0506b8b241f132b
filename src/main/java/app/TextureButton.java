/*
 * Draws a single texture at the widget's position with the widget's alpha, and refuses every
 * click, release, drag and focus change by returning false. The static helpers are the drawing
 * path: drawFadedTexture reads alpha and size from the widget cast to BackpackSettings, then calls
 * drawTexture.
 */
package app;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_339;
import net.minecraft.class_4587;
import net.minecraft.class_757;

public final class TextureButton extends class_339 implements EventHandler {
    /**
     * A single empty label shared by every instance, since the widget shows only its texture.
     */
    private static final class_2585 EMPTY_LABEL = new class_2585(new String());
    private final class_2960 texture;

    public TextureButton(int x, int y, int width, int height, class_2960 texture) {
        super(x, y, width, height, EMPTY_LABEL);
        this.texture = texture;
    }

    /**
     * Drawing always goes through drawFadedTexture, passing this widget, so it must also implement
     * BackpackSettings.
     */
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float partialTicks) {
        drawFadedTexture(matrices, this, this.texture);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    @Override
    public boolean method_25407(boolean focus) {
        return false;
    }

    public static void drawTexture(class_4587 matrices, int x, int y, int width, int height, class_2960 texture) {
        // Sets the shader and binds the texture to slot 0 before drawing. The 0,0 offset and the
        // 1×1 region over a 1×1 texture size map the whole image onto width by height.
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, texture);
        method_25293(matrices, x, y, width, height, 0, 0, 1, 1, 1, 1);
    }

    /**
     * The button must also implement BackpackSettings, or the cast throws ClassCastException.
     * It draws with the widget's alpha; the shader color stays set after this call.
     */
    public static void drawFadedTexture(class_4587 matrices, class_339 button, class_2960 texture) {
        BackpackSettings settings = ((BackpackSettings) button);
        RenderSystem.setShaderColor(1, 1, 1, settings.getAlpha());
        // Position comes from the widget's own x and y fields, but size comes from
        // BackpackSettings rather than the widget's width and height.
        drawTexture(matrices, button.field_22760, button.field_22761, settings.getWidth(), settings.getHeight(), texture);
    }
}
