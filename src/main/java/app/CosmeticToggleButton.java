/*
 * A class_4185 button that, on each method_25359 call, sets field_22763 from
 * ScreenActions.canImportFromClipboard before drawing through the superclass.
 */
package app;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

public class CosmeticToggleButton extends class_4185 {
	public final ConfigScreen screen;
	public static int sentinelCount;

	public CosmeticToggleButton(ConfigScreen screen, int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message, onPress);
		this.screen = screen;
	}

	@Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
		// This is read again on every draw call, so the state follows the clipboard's current
		// contents.
		this.field_22763 = ScreenActions.canImportFromClipboard();
		do {
			super.method_25359(matrices, mouseX, mouseY, delta);
		} while (CosmeticToggleButton.sentinelCount + 1 == 0);
	}
}
