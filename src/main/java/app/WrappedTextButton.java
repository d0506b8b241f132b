/*
 * A button that clips everything it draws to its own bounds. It fills a translucent box, then runs
 * an optional render callback over the same area, then draws its label wrapped to its width and
 * aligned to the bottom edge. The constructors supply that callback directly, from a widget moved
 * and resized to the button on every frame, or from a texture wrapped in a TextureButton. Wrapped
 * lines are cached and recomputed only when the width changes. setHidden suppresses the label
 * while the mouse is over the button.
 */
package app;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;

public final class WrappedTextButton extends class_4185 implements Dimensions {
	private final class_2561 label;
	private final RenderCallback renderer;
	private List<class_5481> wrappedLines;
	/**
	 * Starting at -1 makes the first render at any real width wrap the label and fill
	 * wrappedLines.
	 */
	private int lastWidth = -1;
	private boolean hidden;

	public WrappedTextButton(int x,
							 int y,
							 int width,
							 int height,
							 class_2561 text,
							 @Nullable RenderCallback renderer,
							 class_4185.class_4241 onPress) {
		super(x, y, width, height, text, onPress);
		this.label = text;
		this.renderer = renderer;
	}

	public WrappedTextButton(int x,
							 int y,
							 int width,
							 int height,
							 class_2561 text,
							 class_339 widget,
							 class_4185.class_4241 onPress) {
		super(x, y, width, height, text, onPress);
		this.label = text;
		// Each frame, the widget is moved and resized to the rectangle passed in, so it tracks the
		// button even if the button moves or resizes.
		this.renderer = (matrices, mouseX, mouseY, delta, field_22760, field_22761, width1, height1) -> {
			widget.field_22760 = field_22760;
			widget.field_22761 = field_22761;
			WidgetSetters.setWidth(widget, width1);
			WidgetSetters.setHeight(widget, height1);
			widget.method_25394(matrices, mouseX, mouseY, delta);
		};
	}

	public WrappedTextButton(int x,
							 int y,
							 int width,
							 int height,
							 class_2561 label,
							 class_2960 texture,
							 class_4185.class_4241 onPress) {
		this(x, y, width, height, label, new TextureButton(x, y, width, height, texture), onPress);
	}

	@Override
	public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
		// Every exit below calls ScissorHelper.disable, including the early return, so enable and
		// disable stay paired.
		ScissorHelper.enable(this);
		// Custom rendering
		renderBackground(matrices);
		if (renderer != null) {
			renderer.render(matrices, mouseX, mouseY, delta, field_22760, field_22761, field_22758, field_22759);
		}
		// When hidden and hovered, only the label is skipped; the background and the callback's
		// drawing stay.
		if (method_25405(mouseX, mouseY) && hidden) {
			ScissorHelper.disable();
			return;
		}

		var font = class_310.method_1551().field_1772;
		var offsetX = 6f;
		var offsetY = 4f;

		List<class_5481> lines;
		if (field_22758 != lastWidth) {
			// The wrap width leaves 6 pixels on each side; for example, a width of 100 wraps at
			// 88.
			wrappedLines = lines = font.method_1728(label, (int) (field_22758 - offsetX * 2));
			lastWidth = field_22758;
		} else {
			lines = wrappedLines;
		}

		// 9 is the font's line height
		var y = field_22761 + field_22759 - 9 * lines.size() - offsetY;
		for (var line : lines) {
			font.method_27517(matrices, line, field_22760 + offsetX, y, 0xffff_ffff);
			y += 9;
		}

		ScissorHelper.disable();
	}

	private void renderBackground(class_4587 matrices) {
		var red = 0;
		var green = 46;
		var blue = 60;
		var alpha = 180;

		if (!field_22763) {
			// A disabled button turns grey at the channel average, (0 + 46 + 60) / 3 = 35.
			red = green = blue = (red + green + blue) / 3;
		} else if (field_22762) {
			// The compound assignment truncates back to int, so a hovered button gives 0, 69 and
			// 90.
			red *= 1.5;
			green *= 1.5;
			blue *= 1.5;
		}

		// The alpha of 180 shifted left by 24 sets the sign bit, but the ARGB bits are still
		// exact.
		method_25294(
				matrices,
				field_22760,
				field_22761,
				field_22760 + field_22758,
				field_22761 + field_22759,
				alpha << 24 | red << 16 | green << 8 | blue
		);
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

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@FunctionalInterface
	public interface RenderCallback {
		/**
		 * The last four arguments are the bounds to draw into: the button's own in method_25359,
		 * and the preview's in CosmeticPreviewScreen.
		 */
		void render(class_4587 matrices,
					int mouseX,
					int mouseY,
					float delta,
					int field_22760,
					int field_22761,
					int width,
					int height);
	}
}
