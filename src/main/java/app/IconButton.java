package app;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

/**
 * Exposes the button's position and size through Dimensions, so shared drawing code can read them
 * without touching the superclass fields.
 */
public final class IconButton extends class_4185 implements Dimensions {

	private final class_2960 texture;

	public IconButton(
		int x, int y,
		int width, int height,
		class_2561 title,
		class_2960 icon,
		class_4185.class_4241 action
	) {
		super(
			x, y,
			width, height,
			title,
			action
		);
		this.texture = icon;
	}

	@Override
	public void method_25359(
		class_4587 matrices,
		int mouseX,
		int mouseY,
		float delta
	) {
		// All drawing goes through TextureButton with this button as bounds and the icon texture.
		TextureButton.drawFadedTexture(matrices, this, texture);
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

}
