/*
 * Shows a scrolling list of child widgets inside a clipped area and passes rendering, clicks and
 * mouse movement on to them. Each child stores its position relative to this list. runOnChild
 * moves a child to screen coordinates for a single action and then puts its stored position back.
 * Dragging the scroll handle turns mouse movement into scrolling in proportion to the handle's
 * size.
 */
package app;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

public final class ScrollableWidgetList extends ScrollableWidget {

	private final List<class_339> children;
	
	public ScrollableWidgetList(int x, int y, int width, int height, class_2561 message, List<class_339> children) {
		super(x, y, width, height, message);
		this.children = children;
	}

	@Override
    public void method_25394(class_4587 matrixStack, int mouseX, int mouseY, float lastDelta) {
		// Clipping must be on before the children draw and stay on through render(), so nothing
		// shows outside the list; it is turned off last.
		ScissorHelper.enable(this);
		
		for(class_339 w : children) {
			runOnChild(w, () -> {
				w.method_25394(matrixStack, mouseX, mouseY, lastDelta);
			});
		}
		
		render();
		
		ScissorHelper.disable();
	}
	
	@Override
	protected int getContentHeight() {
		int contentHeight = 0;
		for(class_339 w : children) {
			// Every child must be a BackpackSettings, or this cast fails. For example, children at
			// y 0 and 40, each with getHeight() 20, give 60.
			contentHeight = Math.max(contentHeight, w.field_22761 + ((BackpackSettings) w).getHeight());
		}
		return contentHeight;
	}
	
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		updateDragging(mouseX, button);
		
		// updateDragging runs even for clicks outside the list, so the drag state can change
		// before this bounds check.
		if(!this.method_25405(mouseX, mouseY)) return false;
		for(class_339 w : children) {
			runOnChild(w, () -> {
				if(w.method_25405(mouseX, mouseY)) {
					w.method_25402(mouseX, mouseY, button);
				}
			});
		}
		// The result reflects only the handle drag; a click handled by a child still returns
		// false.
		return draggingHandle;
	}
	
	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if(button == 0 && draggingHandle) {
			// Dragging above the list snaps to the top, and dragging below it snaps to the maximum
			// scroll.
			if(mouseY < this.field_22761) {
				this.setScrollAmount(0.0D);
			} else if(mouseY > this.field_22761 + this.field_22759) {
				this.setScrollAmount(getMaxScroll());
			} else {
				int maxScroll = Math.max(1, getMaxScroll());
				int height = this.field_22759;
				// Handle length, clamped to 32..height, and the scroll per dragged pixel. For example,
				// height 100, content 400 and max scroll 300 give a handle of 25, then 32, and about
				// 4.41 per pixel.
				int handleHeight = (int) ((float) (height * height) / getContentHeight());
				handleHeight = class_3532.method_15340(handleHeight, 32, height);
				double scrollPerPixel = Math.max(1.0, maxScroll / Math.max(1.0, height - handleHeight));
				setScrollAmount(scrollAmount + dragY * scrollPerPixel);
				// Passes the move on so the children's hover state follows the drag.
				method_16014(mouseX, mouseY);
			}

			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void method_16014(double mouseX, double mouseY) {
		if(!this.method_25405(mouseX, mouseY)) return;
		for(class_339 w : children) {
			runOnChild(w, () -> {
				if(w.method_25405(mouseX, mouseY)) {
					w.method_16014(mouseX, mouseY);
				}
			});
		}
	}
	
	private void runOnChild(class_339 w, Runnable task) {
		int oldX = w.field_22760;
		int oldY = w.field_22761;
		w.field_22760 += this.field_22760;
		// For example, a child at y 40 in a list at y 100 scrolled by 30 is placed at y 110.
		w.field_22761 += this.field_22761 - scrollAmount;
		task.run();
		// Restoring both coordinates keeps the offsets from piling up across calls.
		w.field_22760 = oldX;
		w.field_22761 = oldY;
	}
	
}
