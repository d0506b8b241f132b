/*
 * Filters BaseSocket's frames so callers only see data frames: pings are answered and pongs are
 * dropped inside the loop, while a disconnect closes the socket and ends the stream with an
 * exception.
 */
package app;

import java.io.IOException;
import java.net.Socket;

import lombok.NonNull;

@Deprecated
public class PacketSocket extends BaseSocket {

    public PacketSocket(@NonNull Socket socket) {
        super(socket);
    }

    @Override
    public Frame readPacket() throws IOException {
        while (true) {
            var frame = super.readPacket();
            switch (frame.getType()) {

                // end stream
                case DISCONNECT -> {
                    var e = new StreamEndException();
                    // A failure during close is attached as suppressed, so StreamEndException is
                    // still the exception thrown.
                    try {
                        this.close();
                    } catch (Throwable t) {
                        e.addSuppressed(t);
                    }
                    throw e;
                }

                // answer ping, then read the next frame
                case PING -> this.sendFrame(FrameFactory.pongFrame(frame.getPayload()));

                // skip pong, read the next frame
                case PONG -> {
                }

                // let others handle
                default -> {
                    return frame;
                }
            }
        }
    }

}
