package app;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Reads and writes frames on a connected socket as the WebSocket protocol frames them. The
 * opening handshake is done by whoever connected the socket.
 */
public class BaseSocket {
    private final Socket socket;

    public BaseSocket(Socket socket) {
        this.socket = socket;
    }

    /**
     * Reads the next frame, unmasking its payload when it came masked.
     */
    public Frame readPacket() throws IOException {
        // Not buffered, so nothing past this frame is taken from the socket.
        var in = new DataInputStream(socket.getInputStream());
        int first = in.readUnsignedByte();
        int second = in.readUnsignedByte();

        var frame = new Frame(typeOf(first & 0x0F));
        frame.setFin((first & 0x80) != 0);

        long length = second & 0x7F;
        if (length == 126) {
            length = in.readUnsignedShort();
        } else if (length == 127) {
            length = in.readLong();
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("Frame too long: " + length);
        }

        if ((second & 0x80) != 0) {
            var mask = new byte[4];
            in.readFully(mask);
            frame.setMask(mask);
            frame.setMasked(true);
        }

        var payload = new byte[(int) length];
        in.readFully(payload);
        if (frame.isMasked()) {
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= frame.getMask()[i % 4];
            }
        }
        frame.setPayload(payload);
        return frame;
    }

    /**
     * Reads the next frame, which must be of the given type.
     */
    public Frame readFrame(Frame.FrameType type) throws IOException {
        var frame = readPacket();
        if (frame.getType() != type) {
            throw new IOException("Expected a " + type + " frame, got " + frame.getType());
        }
        return frame;
    }

    /**
     * Writes the frame in one piece, masking a copy of its payload when the frame is masked.
     */
    public synchronized void sendFrame(Frame frame) throws IOException {
        var payload = frame.getPayload();
        var bytes = new ByteArrayOutputStream(payload.length + 14);
        var out = new DataOutputStream(bytes);

        out.writeByte((frame.isFin() ? 0x80 : 0) | frame.getType().getOpcode());
        int maskBit = frame.isMasked() ? 0x80 : 0;
        if (payload.length < 126) {
            out.writeByte(maskBit | payload.length);
        } else if (payload.length <= 0xFFFF) {
            out.writeByte(maskBit | 126);
            out.writeShort(payload.length);
        } else {
            out.writeByte(maskBit | 127);
            out.writeLong(payload.length);
        }

        if (frame.isMasked()) {
            out.write(frame.getMask());
            for (int i = 0; i < payload.length; i++) {
                out.writeByte(payload[i] ^ frame.getMask()[i % 4]);
            }
        } else {
            out.write(payload);
        }

        socket.getOutputStream().write(bytes.toByteArray());
        socket.getOutputStream().flush();
    }

    public void close() throws IOException {
        socket.close();
    }

    private static Frame.FrameType typeOf(int opcode) throws IOException {
        for (var type : Frame.FrameType.values()) {
            if (type.getOpcode() == opcode) {
                return type;
            }
        }
        throw new IOException("Unknown opcode: " + opcode);
    }
}
