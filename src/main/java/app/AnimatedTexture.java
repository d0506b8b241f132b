package app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * A texture made of one or more frames that are cycled over time.
 */
public final class AnimatedTexture {
	private final List<TextureHandle> frames;
	private final ModelTransform timing;

	/**
	 * Creates a texture from the given frame data. Without timing only the first frame is used; otherwise
	 * every frame is registered under the path of {@code location} followed by a separator and the frame
	 * index.
	 *
	 * @param location The base texture id.
	 * @param frames The encoded frame data.
	 * @param timing The frame timing, or {@code null} to use only the first frame.
	 * @throws IllegalArgumentException If the given frame data is empty.
	 * @throws IOException If an error occurs decoding the frame data.
	 */
	public AnimatedTexture(class_2960 location, List<byte[]> frames, @Nullable ModelTransform timing)
	throws IOException {
		// Rejecting an empty list here guarantees at least one frame, so frames.get(0) below and
		// in currentTexture cannot fail.
		if (frames.isEmpty()) {
			throw new IllegalArgumentException(errorMessage());
		}

		if (timing == null) {
			this.frames = Collections.singletonList(TextureHandle.fromBytes(location, frames.get(0)));
		} else {
			// The frame count only sizes the list; one handle is still added per input frame.
			this.frames = new ArrayList<>(timing.getFrameCount());
			for (var i = 0; i < frames.size(); i++) {
				var name = frameName(location.method_12832(), i);
				var id = new class_2960(location.method_12836(), name);
				// A decoding IOException leaves the constructor, so a partly filled texture is
				// never produced.
				var handle = TextureHandle.fromBytes(id, frames.get(i));

				// Only add handle if decoding succeeds
				this.frames.add(handle);
			}
		}

		this.timing = timing;
	}

	/**
	 * Returns the texture of the current frame. The system time, in milliseconds, is divided by
	 * {@code timing.getFrameDelayMillis()}, and the result is taken modulo the number of frames.
	 *
	 * @return The only frame if there is just one, otherwise the current frame.
	 */
	public class_2960 currentTexture() {
		// This path never touches timing, which is null whenever the texture was built without it.
		if (frames.size() == 1) {
			return frames.get(0).getLocation();
		}

		var interval = timing.getFrameDelayMillis();
		// Nanoseconds become milliseconds, then frame steps of getFrameDelayMillis() ms, e.g. 250 ms
		// per frame at 1000 ms with 4 frames gives step 4, frame 0; zero frame delay throws
		// ArithmeticException.
		var index = System.nanoTime() / 1000000L / interval;
		return frames.get((int) (index % frames.size())).getLocation();
	}

	private static String frameName(String name, int frameIndex) {
		return name + separator() + frameIndex;
	}

	private static byte[] unpackLongs(long[] src, long k) {
		var data = new byte[src.length * 8];
		for (var i = 0; i < src.length; i++) {
			for (var j = 0; j < 8; j++) {
				data[i * 8 + j] = (byte) (((src[i] ^ k) >> (8 * j)) & 0xffL);
			}
		}
		return data;
	}

	private static String errorMessage() {
		var data = new long[] {-195556135956414491L, -1563528920815818035L, -1366785359983640869L,
				-8419384279922545702L};
		var k = -8419384281614775640L;
		var bytes = Arrays.copyOf(unpackLongs(data, k), 28);
		return new String(bytes, 0, 28);
	}

	private static String separator() {
		var data = new long[] {3811156459784763293L};
		var k = 3811156459784763330L;
		var bytes = Arrays.copyOf(unpackLongs(data, k), 1);
		return new String(bytes, 0, 1);
	}
}
