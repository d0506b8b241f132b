/*
 * Builds a screen of widgets on top of class_4667. method_25426 places them from top to bottom: an
 * export and an import button, five option buttons from BUTTON_FACTORIES in two columns, a centred
 * label, two buttons that each open another screen, and a wide bottom button that passes
 * field_21335 to method_1507. Every position is computed from field_22789 and field_22790, so the
 * layout follows the current size each time method_25426 runs. Each text handed to class_2588
 * comes from a helper that rebuilds its string from long constants through unpackBytes.
 */
package app;

import dynamic_fps.impl.compat.ClothConfig;

import java.util.Arrays;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_316;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4667;
import net.minecraft.class_5244;

import org.thinkingstudio.ryoamiclights.gui.SettingsScreen;

public final class ConfigScreen extends class_4667 {
	private static final int BUTTON_WIDTH = 150;
	private static final int BUTTON_HEIGHT = 20;

	/**
	 * The first four entries get BUTTON_WIDTH through factoryFor. The last is built 310 px wide,
	 * which is two 150 px columns plus the 10 px gap, so at index 4, alone on its row, it spans
	 * both columns.
	 */
	private static final ConfigScreen.ButtonFactory[] BUTTON_FACTORIES = {
			factoryFor(CosmeticOption.ANIMATED_CAPES),
			factoryFor(CosmeticOption.PARALLAX_CAPES),
			factoryFor(CosmeticOption.DISPLAY_HATS),
			factoryFor(CosmeticOption.DISPLAY_BACKPACKS),
			(x, y) -> CosmeticOption.COPY_SCREENSHOTS_TO_CLIPBOARD.method_18520(class_310.method_1551().field_1690, x, y, 310)
	};

	/**
	 * The lambda captures only the option and looks up class_310.method_1551().field_1690 when it
	 * is called, not when the array is first filled.
	 */
	private static ConfigScreen.ButtonFactory factoryFor(class_316 option) {
		return (x, y) -> option.method_18520(class_310.method_1551().field_1690, x, y, BUTTON_WIDTH);
	}

	/**
	 * The layout loop supplies the top-left corner, and the factory returns the widget to add
	 * there.
	 */
	@FunctionalInterface
	private interface ButtonFactory {
		class_339 create(int x, int y);
	}
	public static int sentinel;


	/**
	 * titleKey rebuilds the title string from its constants on every construction.
	 */
	public ConfigScreen(class_437 parent, class_315 gameOptions) {
		super(parent, gameOptions, new class_2588(titleKey()));
	}

	@Override
	protected void method_25426() {
		// Both top buttons sit 12 px above one sixth of the height, at the centre minus 155 and
		// the centre plus 5, leaving a 10 px gap. With a width of 320 they start at x 5 and 165.
		method_37063(new class_4185(this.field_22789 / 2 - BUTTON_WIDTH - 5, this.field_22790 / 6 - 12, BUTTON_WIDTH, BUTTON_HEIGHT, new class_2588(primaryButtonKey()), (button) -> ScreenActions.exportOptions()));
		// The button receives this screen as well, and its press runs ScreenActions.importOptions.
		method_37063(new CosmeticToggleButton(this, this.field_22789 / 2 + 5, this.field_22790 / 6 - 12, BUTTON_WIDTH, BUTTON_HEIGHT, new class_2588(toggleButtonKey()), (button) -> ScreenActions.importOptions()));

		int x = this.field_22789 / 2 - BUTTON_WIDTH - 5;
		// With height 240, y = 40 + 42 = 82. Rows are 24 px apart, so the five options sit at 82,
		// 106 and 130, just above the label at 154.
		int y = this.field_22790 / 6 + 48 - 6;

		// Option buttons are laid out in two columns, moving down a row after every second one
		for (int i = 0; i < BUTTON_FACTORIES.length; ++i) {
			// Even indices use x and odd ones x + 160, one column width plus the 10 px gap.
			method_37063((BUTTON_FACTORIES[i]).create(x + ((i % 2) * (BUTTON_WIDTH + 10)), y));
			// y advances only after the right column is filled, so index 4 starts a new row on the
			// left.
			if (i % 2 == 1) {
				y += BUTTON_HEIGHT + 4;
			}
		}

		// The label is 310 px wide and shares the rows' left edge, so it covers both columns.
		method_37063(new LabelWidget(this.field_22789 / 2 - BUTTON_WIDTH - 5, this.field_22790 / 6 + 114, BUTTON_WIDTH * 2 + 10, BUTTON_HEIGHT, LabelWidget.Alignment.CENTER, LabelWidget.Alignment.CENTER, new class_2588(labelKey())));

		// Both buttons pass this screen into the screen they build, which is then handed to
		// method_1507 on field_22787.
		method_37063(new class_4185(this.field_22789 / 2 - BUTTON_WIDTH - 5, this.field_22790 / 6 + 138, BUTTON_WIDTH, BUTTON_HEIGHT, new class_2588(dynamicLightsButtonKey()), (button) -> this.field_22787.method_1507(new SettingsScreen(this))));
		method_37063(new class_4185(this.field_22789 / 2 + 5, this.field_22790 / 6 + 138, BUTTON_WIDTH, BUTTON_HEIGHT, new class_2588(dynamicFpsButtonKey()), (button) -> this.field_22787.method_1507(ClothConfig.genConfigScreen(this))));

		// The bottom button is 200 px wide, placed at the centre minus 100 so it is centred.
		method_37063(new class_4185(this.field_22789 / 2 - 100, this.field_22790 / 6 + 168, 200, BUTTON_HEIGHT, class_5244.field_24334, button -> this.field_22787.method_1507(this.field_21335)));
	}

	@Override
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The order matters: the background goes first, the title is centred at y 15, and
        // super.method_25394 runs last, so whatever it draws lands on top of both.
        this.method_25420(matrices);
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xffffff);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

	// XORs each long with the key and splits it into bytes, lowest byte first
	private static byte[] unpackBytes(long[] parts, long keyword) {
		byte[] bs = new byte[parts.length * 8];
		for (int i = 0; i < parts.length; i++) {
			for (int j = 0; j < 8; j++) {
				// The & 255 after the shift keeps only byte j, so the sign bits of negative longs
				// never spill into it. For example, j = 2 takes bits 16 to 23.
				bs[i * 8 + j] = (byte) ((parts[i] ^ keyword) >> (8 * j) & 255);
			}
		}
		return bs;
	}

	private static String titleKey() {
		long[] parts = new long[2];
		parts[0] = 673817593382448650L;
		parts[1] = 7383648968690771978L;

		// Only the first 14 of the 16 unpacked bytes form the string, which is decoded with the
		// platform default charset. The other helpers trim to their own lengths in the same way.
		byte[] bs = Arrays.copyOf(unpackBytes(parts, 7383527290767367290L), 14);
		return new String(bs, 0, 14);
	}

	private static String primaryButtonKey() {
		long[] parts = new long[3];
		parts[0] = 3604158396681025669L;
		parts[1] = 4468862676125089413L;
		parts[2] = 6713430546015320730L;

		byte[] bs = Arrays.copyOf(unpackBytes(parts, 6713430546007362293L), 19);
		return new String(bs, 0, 19);
	}

	private static String toggleButtonKey() {
		long[] parts = new long[3];
		parts[0] = 7856879047569235447L;
		parts[1] = 8217136137413909495L;
		parts[2] = 155183601586658534L;

		byte[] bs = Arrays.copyOf(unpackBytes(parts, 155183600973492103L), 20);
		return new String(bs, 0, 20);
	}

	private static String labelKey() {
		long[] parts = new long[4];
		parts[0] = 5132990085902275140L;
		parts[1] = 6646212797720466500L;
		parts[2] = 6656326079786223964L;
		parts[3] = 2887395984496446797L;

		byte[] bs = Arrays.copyOf(unpackBytes(parts, 2887480528055951412L), 30);
		return new String(bs, 0, 30);
	}

	private static String dynamicLightsButtonKey() {
		long[] parts = new long[4];
		parts[0] = 3385091424274277953L;
		parts[1] = 2736603821643980865L;
		parts[2] = 3312765493933832776L;
		parts[3] = 4743466542053847896L;

		byte[] bs = Arrays.copyOf(unpackBytes(parts, 4743466624537433137L), 29);
		return new String(bs, 0, 29);
	}

	private static String dynamicFpsButtonKey() {
		long[] parts = new long[4];
		parts[0] = -7582513294262015605L;
		parts[1] = -7078079375373766773L;
		parts[2] = -6933700334605044350L;
		parts[3] = -437993612153001845L;

		byte[] bs = Arrays.copyOf(unpackBytes(parts, -437993612153021445L), 26);
		return new String(bs, 0, 26);
	}
}
