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
    public void method_25394(class_4587 matrixStack, int i, int j, float lastDelta) {
		// render() runs inside the scissor too, so anything it draws is clipped to the list.
		ScissorHelper.enable(this);
		
		for(class_339 w : children) {
			Runnable task = () -> {
				w.method_25394(matrixStack, i, j, lastDelta);
			};
			runOnChild(w, task);
		}
		
		render();
		
		ScissorHelper.disable();
	}
	
	@Override
	protected int getContentHeight() {
		int value = 0;
		for(class_339 w : children) {
			int i = w.field_22761;
			// Every child must be a BackpackSettings, or this cast fails. For example, children at
			// y 0 and 40, each with getHeight() 20, give 60.
			int j = ((BackpackSettings) w).getHeight();
			value = Math.max(value, i + j);
		}
		return value;
	}
	
	@Override
	public boolean method_25402(double d, double e, int i) {
		// This runs before the bounds check, so every press updates draggingHandle. The result is
		// draggingHandle, not whether a child took the click.
		updateDragging(d, i);
		
		if(!this.method_25405(d, e)) return false;
		for(class_339 w : children) {
			Runnable task = () -> {
				if(w.method_25405(d, e)) {
					w.method_25402(d, e, i);
				}
			};
			runOnChild(w, task);
		}
		return draggingHandle;
	}
	
	@Override
	public boolean method_25403(double d, double e, int i, double f, double g) {
		if(i == 0 && draggingHandle) {
			if(e < this.field_22761) {
				this.setScrollAmount(0.0D);
			} else if(e > this.field_22761 + this.field_22759) {
				this.setScrollAmount(getMaxScroll());
			} else {
				int j = Math.max(1, getMaxScroll());
				int k = this.field_22759;
				// Handle length, clamped to 32..k, and the scroll per dragged pixel. For example,
				// k 100, content 400 and max scroll 300 give l 25, then 32, and m about 4.41.
				int l = (int) ((float) (k * k) / (float) getContentHeight());
				l = class_3532.method_15340(l, 32, k);
				double m = Math.max(1.0, (double) j / Math.max(1.0, (double) k - (double) l));
				setScrollAmount(scrollAmount + g * m);
				method_16014(d, e);
			}

			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void method_16014(double d, double e) {
		if(!this.method_25405(d, e)) return;
		for(class_339 w : children) {
			Runnable task = () -> {
				if(w.method_25405(d, e)) {
					w.method_16014(d, e);
				}
			};
			runOnChild(w, task);
		}
	}
	
	/**
	 * Children keep positions relative to the list. This shifts one to screen space minus the
	 * scroll for the task, then restores it.
	 */
	private void runOnChild(class_339 w, Runnable task) {
		int oldX = w.field_22760;
		int oldY = w.field_22761;
		w.field_22760 += this.field_22760;
		w.field_22761 += this.field_22761 - scrollAmount;
		task.run();
		w.field_22760 = oldX;
		w.field_22761 = oldY;
	}
	
}
