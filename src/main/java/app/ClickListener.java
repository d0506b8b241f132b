/*
 * Callback interface for an element that is drawn each frame and receives mouse clicks, with
 * optional hooks for drag and move.
 */
package app;

import net.minecraft.class_4587;

public interface ClickListener {

    void render(class_4587 stack, int mouseX, int mouseY, float tickDelta, int width, int height, int alpha, int light);

    boolean mouseClicked(double x, double y, int button);

    /**
     * Both mouse hooks default to doing nothing, so implementers override only what they handle.
     */
    default void mouseDragged(double mouseX, double mouseY) {
    }

    default void mouseMoved(double mouseX, double mouseY) {
    }
}
