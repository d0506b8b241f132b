/*
 * Base widget for content taller than its visible area. Subclasses supply getContentHeight, and
 * everything else derives scrollAmount limits, handle geometry and scrollbar drawing from it.
 * scrollAmount is only changed through setScrollAmount, which passes it to method_15350 with 0 and
 * getMaxScroll(). Wheel input and keys 264 and 265 move it in steps derived from getScrollRate.
 * updateDragging records whether button 0 went down inside the scrollbar column, for subclasses to
 * act on while dragging.
 */
package app;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_757;

public abstract class ScrollableWidget extends class_339 implements Dimensions, EventHandler {

    /**
     * Width of the scrollbar column. getHandleX, isOverHandle and render all measure from it.
     */
    protected static final int SCROLLBAR_WIDTH = 6;
    protected double scrollAmount;
    protected boolean draggingHandle;

    public ScrollableWidget(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    /**
     * Draws the scrollbar track and handle when the content is taller than the widget.
     */
    public void render() {
        // Drawing is skipped entirely when getMaxScroll() is 0, meaning the content fits.
        int maxScroll = getMaxScroll();
        int handleX = this.getHandleX();
        int handleRight = handleX + SCROLLBAR_WIDTH;
        if (maxScroll > 0) {
            // The handle height is field_22759 squared over content height: height 100 and content
            // 400 give 25, before method_15340 with 32 and field_22759.
            int handleHeight = class_3532.method_15340((int) ((float) (field_22759 * field_22759) / this.getContentHeight()), 32, field_22759);
            // The cast binds to scrollAmount alone. With scrollAmount 150, height 100, handle 32
            // and maxScroll 300, handleY is 150*68/300 = 34 plus field_22761.
            int handleY = (int) this.scrollAmount * (field_22759 - handleHeight) / maxScroll + field_22761;
            if (handleY < field_22761) {
                handleY = field_22761;
            }

            class_289 tesselator = class_289.method_1348();
            class_287 buffer = tesselator.method_1349();
            // Depth test, blend and texture state are changed before drawing and restored in
            // reverse after method_1350, so later drawing starts from the usual state.
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.disableTexture();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34540);
            // Three groups of four vertices follow: the full-height track, the grey handle, then a
            // lighter copy one unit short at the right and bottom edges.
            buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
            buffer.method_22912(handleX, field_22761 + field_22759, 0.0).method_39415(0xB4002E3C).method_1344();
            buffer.method_22912(handleRight, field_22761 + field_22759, 0.0).method_39415(0xB4002E3C).method_1344();
            buffer.method_22912(handleRight, field_22761, 0.0).method_39415(0xB4002E3C).method_1344();
            buffer.method_22912(handleX, field_22761, 0.0).method_39415(0xB4002E3C).method_1344();
            buffer.method_22912(handleX, handleY + handleHeight, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(handleRight, handleY + handleHeight, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(handleRight, handleY, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(handleX, handleY, 0.0).method_1336(128, 128, 128, 255).method_1344();
            buffer.method_22912(handleX, handleY + handleHeight - 1, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(handleRight - 1, handleY + handleHeight - 1, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(handleRight - 1, handleY, 0.0).method_1336(192, 192, 192, 255).method_1344();
            buffer.method_22912(handleX, handleY, 0.0).method_1336(192, 192, 192, 255).method_1344();
            tesselator.method_1350();
            RenderSystem.enableTexture();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
        }
    }

    protected abstract int getContentHeight();

    protected int getScrollRate() {
        return 32;
    }

    protected int getMaxScroll() {
        // Clamped at zero so content shorter than the widget cannot give a negative limit.
        return Math.max(0, this.getContentHeight() - field_22759);
    }

    protected int getHandleX() {
        return field_22760 + field_22758 - SCROLLBAR_WIDTH;
    }

    protected void setScrollAmount(double amount) {
        // Every scroll change funnels through here, keeping scrollAmount between 0 and
        // getMaxScroll().
        this.scrollAmount = class_3532.method_15350(amount, 0.0, this.getMaxScroll());
    }

    protected void scrollBy(int amount) {
        this.setScrollAmount(this.scrollAmount + amount);
    }

    protected void updateDragging(double mouseX, int button) {
        // Only the horizontal position is tested, so a press anywhere in the scrollbar column
        // counts.
        this.draggingHandle = button == 0 && this.isOverHandle(mouseX);
    }

    private boolean isOverHandle(double mouseX) {
        return mouseX >= this.getHandleX() && mouseX < this.getHandleX() + SCROLLBAR_WIDTH;
    }

    @Override
    public int getX() {
        return field_22760;
    }

    @Override
    public int getY() {
        return field_22761;
    }

    @Override
    public int method_25368() {
        return field_22758;
    }

    @Override
    public int method_25364() {
        return field_22759;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // One wheel step of 1 with rate 32 moves the content up by 16. Positive amounts reduce
        // scrollAmount.
        this.setScrollAmount(this.scrollAmount - amount * this.getScrollRate() / 2.0);
        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key 264 scrolls forward by one full rate and 265 scrolls back. Any other key returns
        // false so it can be handled elsewhere.
        if (keyCode == 264) {
            this.scrollBy(this.getScrollRate());
            return true;
        } else if (keyCode == 265) {
            this.scrollBy(-this.getScrollRate());
            return true;
        } else {
            return false;
        }
    }

}
