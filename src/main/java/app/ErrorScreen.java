/*
 * Shows a blocking screen when an error is an HttpException with status 403. handleError checks
 * the status and queues the screen switch through method_18858. The screen centers a message label
 * and one button, and that button calls method_1592 on the client. method_25422 returns false and
 * method_25419 does nothing, so both inherited close paths are overridden.
 */
package app;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.jetbrains.annotations.NotNull;

/**
 * Screen shown when a request is rejected with an {@link HttpException} carrying status code 403.
 */
public final class ErrorScreen extends class_437 {
	/**
	 * Opens this screen on the client thread if the given error is an {@link HttpException} with status
	 * code 403 and the screen is not already open.
	 *
	 * @param e The error to check.
	 */
	public static void handleError(Throwable e) {
		var client = class_310.method_1551();
		// The loop body returns on its first pass in every case, so only e itself is checked,
		// never its causes.
		while (true) {
			if (!(e instanceof HttpException)) {
				return;
			}

			var status = ((HttpException) e).getStatusCode();
			if (status != 403) {
				return;
			}

			client.method_18858(() -> {
				// The check runs inside the queued task, so several 403s in a row open only one
				// screen: later tasks see the screen the first one set.
				if (!(client.field_1755 instanceof ErrorScreen)) {
					client.method_1507(new ErrorScreen());
				}
			});

			return;
		}
	}

	private ErrorScreen() {
		super(new class_2588(titleKey()));
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		// The 160-wide button is centered; for example, a width of 480 gives x = 160.
		var buttonX = (field_22789 - 160) / 2;
		// The block is 36 high: an 8-high label, an 8 gap, then the 20-high button. A height of
		// 240 gives y = (240 - 36) / 2 = 102, so the label sits at 102 and the button at 118.
		var y = field_22790 - (20 + 8 + 8);

		y /= 2;

		var label = new class_2588(messageKey());
		method_37063(new LabelWidget(0, y, field_22789, 8, LabelWidget.Alignment.CENTER,
				LabelWidget.Alignment.START, label));

		y += 8;
		y += 8;
		method_37063(new class_4185(buttonX, y, 160, 20, new class_2588(buttonKey()),
				button -> Objects.requireNonNull(field_22787).method_1592()));
	}

	@Override
	public void method_25394(@NotNull class_4587 matrices, int mouseX, int mouseY, float delta) {
		// method_25420 runs before super, so the children are drawn after it.
		method_25420(matrices);
		super.method_25394(matrices, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public void method_25419() {
	}

	/**
	 * XORs each long with k and writes its eight bytes lowest first.
	 */
	private static byte[] unpackLongs(long[] src, long k) {
		var data = new byte[src.length * 8];
		for (var i = 0; i < src.length; i++) {
			for (var j = 0; j < 8; j++) {
				data[i * 8 + j] = (byte) (((src[i] ^ k) >> (8 * j)) & 0xffL);
			}
		}
		return data;
	}

	private static String titleKey() {
		var data = new long[] {1603310855349610139L, 794704604082087560L, 727991778948887965L, 7308908773406749056L};
		var k = 7308908773409248491L;
		// Keeps 27 of the 32 unpacked bytes; messageKey uses all 32, and buttonKey keeps 18 of 24.
		var bytes = Arrays.copyOf(unpackLongs(data, k), 27);
		return new String(bytes, 0, 27);
	}

	private static String messageKey() {
		var data = new long[] {-6974502004159866853L, -9046932877081110520L, -8975720850232833251L,
				-8971849421557068032L};
		var k = -1433279286107542933L;
		return new String(unpackLongs(data, k));
	}

	private static String buttonKey() {
		var data = new long[] {5736650620091619260L, 6396215665468821945L, 3292907772743176613L};
		var k = 3292907772743165388L;
		var bytes = Arrays.copyOf(unpackLongs(data, k), 18);
		return new String(bytes, 0, 18);
	}
}
