package app;

import lombok.Getter;
import lombok.Setter;

/**
 * One WebSocket frame: its type, its payload, its mask and whether it is the final fragment of
 * its message.
 */
@Getter
@Setter
public class Frame {
    private final FrameType type;
    private byte[] payload;
    private byte[] mask;
    private boolean masked;
    // True unless set: a frame is a whole message by default.
    private boolean fin = true;

    public Frame(FrameType type) {
        this.type = type;
    }

    /**
     * The frame types with their opcodes in the WebSocket protocol.
     */
    public enum FrameType {
        CONTINUE(0x0),
        TEXT(0x1),
        BINARY(0x2),
        DISCONNECT(0x8),
        PING(0x9),
        PONG(0xA);

        @Getter
        private final int opcode;

        FrameType(int opcode) {
            this.opcode = opcode;
        }
    }
}
