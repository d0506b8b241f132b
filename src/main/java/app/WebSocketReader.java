/*
 * Reads WebSocket frames from the PacketSocket base until a complete binary message is assembled.
 * Text messages are drained and skipped, and other frame types are ignored. The two exception
 * messages are rebuilt at run time by toBytesXor from long constants and a key, then trimmed to a
 * fixed length.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

import lombok.NonNull;

@Deprecated
public class WebSocketReader extends PacketSocket {

    public WebSocketReader(@NonNull Socket socket) {
        super(socket);
        if (socket == null) {
            throw new NullPointerException(scrambledTextOne());
        }
    }

    public byte[] readBinary() throws IOException {

        while (true) {

            // A message must start with a non-CONTINUE frame. A continuation arriving here has no
            // message to belong to, so it is rejected.
            Frame f = readPacket();

            if (f.getType() == Frame.FrameType.CONTINUE) {
                throw new IOException(scrambledTextTwo());
            }

            if (f.getType() == Frame.FrameType.BINARY) {
                if (f.isFin()) {
                    return f.getPayload();
                } else {
                    // Sized from the first fragment as a starting capacity; the buffer grows as
                    // later fragments are written.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(f.getPayload().length);
                    buffer.write(f.getPayload());

                    do {
                        // Continuation fragments are appended until one has its fin flag set.
                        f = readFrame(Frame.FrameType.CONTINUE);
                        buffer.write(f.getPayload());
                    } while (!f.isFin());

                    return buffer.toByteArray();
                }
            } else if (f.getType() == Frame.FrameType.TEXT) {
                // Text messages are read to their last frame and skipped
                while (!f.isFin()) {
                    f = readFrame(Frame.FrameType.CONTINUE);
                }
            }
        }
    }

    private static byte[] toBytesXor(long[] arr, long xor) {
        // Each long is XORed with the key and split into 8 bytes, lowest byte first. Five longs
        // give 40 bytes, which callers cut to their length.
        var res = new byte[arr.length * 8];
        for (var i = 0; i < arr.length; i++) {
            for (int j = 0; j < 8; j++) {
                res[i * 8 + j] = (byte) (((arr[i] ^ xor) >> (j * 8)) & 0xFF);
            }
        }
        return res;
    }

    private static String scrambledTextOne() {
        final long[] arr = new long[5];
        arr[0] = 675059233946615671L;
        arr[1] = 295924608126840951L;
        arr[2] = 867875880875081252L;
        arr[3] = 1375602136858849384L;
        arr[4] = 6953063881789554212L;

        // new String uses the platform default charset on the 37 kept bytes.
        return new String(Arrays.copyOf(toBytesXor(arr, 6953063794350182404L), 37));
    }

    private static String scrambledTextTwo() {
        final long[] arr = new long[4];
        arr[0] = -3722425363249762439L;
        arr[1] = -1053733574906026679L;
        arr[2] = -3074446936574012318L;
        arr[3] = -5173460960048676535L;
        return new String(Arrays.copyOf(toBytesXor(arr, -5173460960048676564L), 25));
    }

}
