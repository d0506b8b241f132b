/*
 * Loads a preview for a cosmetic purchase and shows it in a centered, fixed-size panel.
 * loadCosmetic picks its source in a fixed order: the product icon URL first, then a cosmetic
 * model or emote icon chosen by type and id, and finally the purchase's own icon URL. It hands a
 * draw callback to the consumer from a task queued through method_18858. The screen then places
 * the background, the title, the product name and a button as children. It keeps the preview
 * widget outside the child list and draws it last, clipped to its own square. textureFor derives a
 * stable texture id from a URL.
 */
package app;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_6382;

import org.lwjgl.opengl.GL11;

public final class CosmeticPreviewScreen extends WidgetContainer {
	/**
	 * The panel is a square of this size centered on the screen; for example, a screen 854 wide
	 * gives x = (854 - 296) / 2 = 279.
	 */
	private static final int SIZE = 296;
	private final class_339 preview;

	// Loads the preview for the purchase and hands a draw callback to the consumer on the client thread
	public static void loadCosmetic(PlayerModelRenderer modelRenderer,
									CosmeticPurchase purchase,
									Consumer<WrappedTextButton.RenderCallback> callback) throws IOException {
		// In every branch, only the fetch runs on the calling thread; creating the texture handle
		// and calling the consumer are queued through method_18858.
		var client = class_310.method_1551();

		var iconUrl = purchase.getProductIconUrl();
		// A non-null product icon wins even when a cosmetic type and id are also set.
		if (iconUrl != null) {
			// Use the product icon, if available
			var id = textureFor(purchase, true);
			var image = ImageLoader.instance.fetchImage(iconUrl);

			client.method_18858(() -> {
				var texture = TextureHandle.fromImage(id, image);
				// The callback draws the texture stretched to whatever rectangle its caller passes
				// at render time.
				callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
						TextureButton.drawTexture(matrices, x, y, width, height, texture.getLocation()));
			});
			return;
		}

		var type = purchase.getCosmeticType();
		var cosmeticId = purchase.getCosmeticId();
		// Both type and id must be non-null for this branch; if either is missing, the purchase
		// icon below is used.
		if (type != null && cosmeticId != null) {
			switch (type) {
				case CAPE: {
					var future = StringDecoder.instance.fetchCape(cosmeticId);
					client.method_18858(() -> {
						// getEntry is read inside the queued task, so it is read when the task
						// runs, not when fetchCape returns.
						var texture = future.getEntry();
						callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
								PreviewRenderer.render(modelRenderer, texture, x, y, width, height));
					});
					break;
				}
				case HAT: {
					var future = StringDecoder.instance.fetchHat(cosmeticId);
					client.method_18858(() -> {
						var texture = future.getEntry();
						callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
								PreviewRenderer.render(modelRenderer, texture, x, y, width, height));
					});
					break;
				}
				case BACKPACK: {
					var future = StringDecoder.instance.fetchBackpack(cosmeticId);
					client.method_18858(() -> {
						var texture = future.getEntry();
						callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
								PreviewRenderer.render(modelRenderer, texture, x, y, width, height));
					});
					break;
				}
				// Emotes are drawn as a flat icon texture rather than through PreviewRenderer.
				case EMOTION: {
					var future = StringDecoder.instance.fetchEmote(cosmeticId);
					client.method_18858(() -> {
						var data = future.getEntry();
						callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
								TextureButton.drawTexture(matrices, x, y, width, height,
										data.getIcon().getTexture()));
					});
					break;
				}
				// A type not matched above returns without ever calling the consumer.
				default:
					break;
			}
			return;
		}

		// Without a product icon or cosmetic, fall back to the purchase's icon
		var id = textureFor(purchase, false);
		var image = ImageLoader.instance.fetchImage(purchase.getIconUrl());

		client.method_18858(() -> {
			var texture = TextureHandle.fromImage(id, image);
			callback.accept((matrices, mouseX, mouseY, delta, x, y, width, height) ->
					TextureButton.drawTexture(matrices, x, y, width, height, texture.getLocation()));
		});
	}

	public CosmeticPreviewScreen(int screenWidth,
								 int screenHeight,
								 CosmeticPurchase purchase,
								 WrappedTextButton.RenderCallback renderer,
								 Runnable callback) {
		// The rectangle passed to super is the same centered square that x and y compute below.
		super((screenWidth - SIZE) / 2, (screenHeight - SIZE) / 2, SIZE, SIZE);

		var width = SIZE;
		var height = SIZE;
		var x = (screenWidth - width) / 2;
		var y = (screenHeight - height) / 2;
		// Worked layout from the panel's top: title at +28, preview from +55 to +205, product name
		// label from +212 to +236, button from +248 to +268, leaving 28 below it.
		var titleOffset = 28;
		var labelHeight = 24;
		var previewSize = 150;
		var buttonWidth = 80;
		var buttonHeight = 20;
		// The buyer's name is passed as the single argument of the translatable title.
		var title = new class_2588(titleKey(), purchase.getBoughtByName());
		var productName = new class_2585(purchase.getProductName());

		// The background child spans the whole panel.
		addChild(new TextureButton(x, y, width, height, new class_2960(backgroundPath())));

		// Title text
		addChild(new LabelWidget(
				x,
				y + titleOffset,
				width,
				labelHeight,
				LabelWidget.Alignment.CENTER,
				LabelWidget.Alignment.START,
				title,
				2.0f,
				false
		));

		// Product name
		addChild(new LabelWidget(
				x,
				y + height - titleOffset - buttonHeight - 12 - labelHeight,
				width,
				labelHeight,
				LabelWidget.Alignment.CENTER,
				LabelWidget.Alignment.END,
				productName,
				2.0f,
				false
		));

		// Button that runs the callback
		addChild(new class_4185(
				x + (width - buttonWidth) / 2,
				y + height - titleOffset - buttonHeight,
				buttonWidth,
				buttonHeight,
				new class_2588(labelKey()),
				button -> callback.run()
		));

		// Preview widget
		this.preview = new class_339(
				x + (width - previewSize) / 2,
				y + titleOffset + 27,
				previewSize,
				previewSize,
				class_2585.field_24366
		) {
			@Override
			public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
				// Clips the callback's drawing to the 150x150 preview; begin and disable must stay
				// paired around it.
				ScissorHelper.begin(field_22760, field_22761, field_22758, field_22759);
				// The callback receives the preview's own bounds: the square is 150 wide, inset
				// (296 - 150) / 2 = 73 from the panel's left edge.
				renderer.render(matrices, mouseX, mouseY, delta, field_22760, field_22761, field_22758, field_22759);
				ScissorHelper.disable();
			}

			// An empty override, so the preview adds nothing to narration.
			@Override
			public void method_37020(class_6382 narrator) {
			}
		};
	}

	@Override
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		// Clearing only the depth buffer stops depth values left by earlier drawing from hiding
		// this screen's content, while the color already on screen stays.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		super.method_25394(matrices, mouseX, mouseY, delta);

		// The preview is drawn after super, so it appears over the children, including the
		// background.
		preview.method_25394(matrices, mouseX, mouseY, delta);
	}

	/**
	 * nameUUIDFromBytes is deterministic, so the same URL always yields the same id; the flag must
	 * match the URL that was actually fetched, as both callers in loadCosmetic do.
	 */
	public static class_2960 textureFor(CosmeticPurchase purchase, boolean productIcon) {
		var url = productIcon ? purchase.getProductIconUrl() : purchase.getIconUrl();
		var id = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8));
		return new class_2960(withPrefix(id.toString().replace(removedPart(), emptyString())));
	}

	private static String withPrefix(String path) {
		return prefix() + path;
	}

	/**
	 * Each long is XORed with k, and its eight bytes are written lowest byte first, so n longs
	 * yield 8n bytes.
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
		var data = new long[] {3184626568757750702L, 3926326202160491953L, 3925475239081981623L};
		var k = 4763822735434242526L;
		// Uses all 24 bytes, with no truncation.
		return new String(unpackLongs(data, k));
	}

	private static String backgroundPath() {
		var data = new long[] {8042630160993136271L, 7825346159103157972L, 8325533498015197604L,
				2062425979703960974L};
		var k = 2087519515678002171L;
		// Keeps 31 of the 32 unpacked bytes.
		var bytes = Arrays.copyOf(unpackLongs(data, k), 31);
		return new String(bytes, 0, 31);
	}

	private static String labelKey() {
		var data = new long[] {935934544467500059L, 413304876640737822L};
		var k = 7985855164629118571L;
		return new String(unpackLongs(data, k));
	}

	private static String removedPart() {
		var data = new long[] {-441446495139337441L};
		var k = -441446495139337422L;
		var bytes = Arrays.copyOf(unpackLongs(data, k), 1);
		return new String(bytes, 0, 1);
	}

	private static String emptyString() {
		// Used as the replacement in textureFor, so every occurrence of removedPart is deleted
		// from the UUID string.
		return new String();
	}

	private static String prefix() {
		var data = new long[] {1237507955380733937L, 732565924900456703L, 7308360184508645880L};
		var k = 7296936073527438998L;
		var bytes = Arrays.copyOf(unpackLongs(data, k), 23);
		// Keeps 23 of the 24 unpacked bytes.
		return new String(bytes, 0, 23);
	}
}
