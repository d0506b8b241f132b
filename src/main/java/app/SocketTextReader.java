/*
 * Reads whole text messages from the frames that PacketSocket yields. readText pulls frames with
 * readPacket and returns the first text message it finds. A message split over several frames is
 * gathered from its continuation frames before it is decoded. Binary messages are read through and
 * discarded. Its error messages are built at run time by XOR-unpacking arrays of long constants.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lombok.NonNull;

@Deprecated
public class SocketTextReader extends PacketSocket {

	public SocketTextReader(@NonNull Socket socket) {
		super(socket);
		if (socket == null) {
			throw new NullPointerException(decodeString());
		}
	}

	public String readUtf8() throws IOException {
		return readText(StandardCharsets.UTF_8);
	}

	public String readText(@NonNull Charset charset) throws IOException {
		if (charset == null) {
			throw new NullPointerException(charsetNullMessage());
		}
		// Frames of any other type are dropped, and the loop reads the next one.
		while (true) {
			var frame = readPacket();
			// A continuation frame with no text message in progress cannot be attached to
			// anything, so it is treated as an error.
			if (frame.getType() == Frame.FrameType.CONTINUE) {
				throw new IOException(continuationErrorMessage());
			}
			if (frame.getType() == Frame.FrameType.TEXT) {
				if (frame.isFin()) {
					return new String(
						frame.getPayload(),
						charset
					);
				}

				// The buffer starts at the size of the first payload and grows as continuation
				// payloads are added.
				final var buffer = new ByteArrayOutputStream(frame.getPayload().length);
				var bytes = frame.getPayload();

				while (true) {
					buffer.write(bytes);
					if (frame.isFin()) {
						break;
					}
					bytes = (frame = readFrame(Frame.FrameType.CONTINUE)).getPayload();
				}

				// Decoding only once every frame has been collected keeps a multi-byte character
				// that is split across two frames intact.
				return buffer.toString(charset.name());
			}

			// binary messages are skipped together with their continuation frames
			if (frame.getType() == Frame.FrameType.BINARY) {
				while (!frame.isFin()) {
					frame = readFrame(Frame.FrameType.CONTINUE);
				}
			}
		}
	}

	/**
	 * XORs each long with the key, then emits its 8 bytes lowest first. For example, 0x0102 with
	 * key 0 gives 02 01 00 00 00 00 00 00.
	 */
	private static byte[] toBytesXor(long[] longs, long xor) {
		final var bytes = new byte[8 * longs.length];
		for (int i = 0; i < longs.length; ++i) {
			for (int j = 0; j < 8; ++j) {
				bytes[i * 8 + j] = (byte) ((longs[i] ^ xor) >> (8 * j) & 0xFF);
			}
		}
		return bytes;
	}

	/**
	 * Five longs give 40 bytes, trimmed to 37 and decoded with the platform default charset.
	 */
	private static String decodeString() {
		return new String(
			Arrays.copyOf(
				toBytesXor(
					new long[] {
						-2360641160570455150L,
						-3280786256656173934L,
						-2708832613119542591L,
						-4218741117433580403L,
						-5324058132629013823L,
					},
					-5324058252144847647L
				),
				37
			),
			0,
			37
		);
	}

	/**
	 * Five longs give 40 bytes, trimmed to 38.
	 */
	private static String charsetNullMessage() {
		return new String(
			Arrays.copyOf(
				toBytesXor(
					new long[] {
						7326949049377879599L,
						2355833702053637413L,
						3509646932094139944L,
						3241074754623173152L,
						5033480978992119359L
					},
					5033590776432205388L
				),
				38
			),
			0,
			38
		);
	}

	/**
	 * Four longs give 32 bytes, trimmed to 25.
	 */
	private static String continuationErrorMessage() {
		return new String(
			Arrays.copyOf(
				toBytesXor(
					new long[] {
						4076900387670472194L,
						406208465124801586L,
						2420148629011434777L,
						5546018277020751922L
					},
					5546018277020751959L
				),
				25
			),
			0,
			25
		);
	}
}
