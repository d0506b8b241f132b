/*
 * Loads a cape's animation frames and its optional parallax and overlay images as textures, each
 * under an identifier built from the lowercased cape name, and picks the frame to draw from the
 * clock. The constructor reads everything from the AnimatedCape once, and the getters only hand
 * back the stored identifiers. getCurrentTexture checks the game options and active sounds on
 * every call. The pieces of each path are XOR-decoded when they are needed.
 */
package app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

public final class CapeSkin {
	private final String name;
	private final String displayName;
	private final CapeType renderType;

	/**
	 * Frames keep the order of the source, and index 0 is the fallback and first texture, so at
	 * least one frame is needed.
	 */
	private final List<TextureHandle> frames = new ArrayList<>();
	private final @Nullable TextureHandle parallax;
	private final @Nullable TextureHandle overlay;

	private final int frameDelay;
	private final boolean onlyWithMusic;

	public CapeSkin(AnimatedCape source) throws IOException {
		name = source.getName();
		displayName = source.getDisplayName();
		renderType = source.getRenderType();
		frameDelay = source.getAnimationFrameDelay();
		onlyWithMusic = source.isAnimateOnlyWhenMusic();

		int idx = 0;
		for (byte[] buf : source.getFrames()) {
			// The boxed index becomes the last part of the path, so the third frame ends its
			// identifier with the separator and then 2.
			Integer frame = idx++;
			frames.add(TextureHandle.fromBytes(buildLocation(frame), buf));
		}
		if (source.getParallaxBytes() != null) {
			// The decoded suffix stands in for a frame number, so the parallax image shares the
			// name prefix without clashing with any frame index.
			parallax = TextureHandle.fromBytes(buildLocation(decodeCapeSuffix()), source.getParallaxBytes());
		} else {
			parallax = null;
		}
		if (source.getOverlayBytes() != null) {
			overlay = TextureHandle.fromBytes(buildLocation(decodeTextureSuffix()), source.getOverlayBytes());
		} else {
			overlay = null;
		}
	}

	/**
	 * The path is the decoded prefix, the lowercased name, the separator, and then the frame index
	 * or suffix.
	 */
	private class_2960 buildLocation(Object frame) {
		String lower = name.toLowerCase();
		String compiled = buildPath(lower, frame);
		return new class_2960(compiled);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public CapeType getRenderType() {
		return renderType;
	}

	public class_2960 getFirstTexture() {
		return frames.get(0).getLocation();
	}

	/**
	 * Always returns the static first frame, whatever the animation state.
	 */
	public class_2960 getTexture() {
		return getFirstTexture();
	}

	public boolean isOnlyWithMusic() {
		return onlyWithMusic;
	}

	public @Nullable class_2960 getParallax() {
		return parallax != null ? parallax.getLocation() : null;
	}

	public @Nullable class_2960 getOverlay() {
		return overlay != null ? overlay.getLocation() : null;
	}

	public class_2960 getCurrentTexture() {
		// A delay below 1 would divide by zero below, so it falls back to the first frame, as do
		// single-frame capes, a disabled config option and a music-only cape while no record plays.
		if (frames.size() == 1 || frameDelay < 1 || !((DataProvider) class_310.method_1551().field_1690).provideData().animatedCapes || onlyWithMusic && ((ActiveSoundHolder) class_310.method_1551().field_1769).getActiveSounds().isEmpty()) {
			return frames.get(0).getLocation();
		}
		// Pick the frame from the elapsed milliseconds divided by the frame delay
		long currentTime = System.nanoTime();
		currentTime /= 1_000_000;
		// With a delay of 100, 12345 ms gives 123, and with 4 frames floorMod gives index 3, never
		// negative even when nanoTime is.
		currentTime /= frameDelay;
		currentTime = Math.floorMod(currentTime, frames.size());

		return frames.get((int)currentTime).getLocation();
	}

	private static String buildPath(String lower, Object frame) {
		return new StringBuilder()
				.append(decodeTexturePrefix())
				.append(lower)
				.append(decodeSeparator())
				.append(frame)
				.toString();
	}

	// XORs each value with the key and unpacks it into bytes, lowest byte first
	private static byte[] xorLongsToBytes(long[] encoded, long key) {
		// Each long gives eight bytes, and callers trim the result to the length of the string
		// they need.
		byte[] out = new byte[encoded.length * 8];
		for (int i = 0; i < encoded.length; i++) {
			for (int b = 0; b < 8; b++) {
				// The 0xFF mask drops the sign bits that the arithmetic shift carries down.
				out[i * 8 + b] = (byte) (((encoded[i] ^ key) >> (b * 8)) & 0xFF);
			}
		}
		return out;
	}

	private static String decodeCapeSuffix() {
		long[] enc = {7803973423710432745L, 8889616915652832966L, 1453576461705241324L};
		byte[] bytes = xorLongsToBytes(enc, 1453576461702859929L);
		// Keeps only the first 19 of the 24 decoded bytes.
		bytes = Arrays.copyOf(bytes, 19);
		return new String(bytes, 0, 19);
	}

	private static String decodeTextureSuffix() {
		long[] enc = {-6704094145775680228L, -6632036457315316941L};
		byte[] bytes = xorLongsToBytes(enc, -2695640185496820628L);
		// Uses all 16 decoded bytes with the default charset.
		return new String(bytes);
	}

	private static String decodeTexturePrefix() {
		long[] enc = {2007413521244734655L};
		byte[] bytes = xorLongsToBytes(enc, 2007413397283120604L);
		bytes = Arrays.copyOf(bytes, 5);
		return new String(bytes, 0, 5);
	}

	private static String decodeSeparator() {
		long[] enc = {-7897653053548637379L};
		byte[] bytes = xorLongsToBytes(enc, -7897653053548637422L);
		bytes = Arrays.copyOf(bytes, 1);
		return new String(bytes, 0, 1);
	}
}
