package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WebSocketTest {
    private Socket client;
    private Socket server;

    @BeforeEach
    void connect() throws IOException {
        try (var listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            client = new Socket(listener.getInetAddress(), listener.getLocalPort());
            server = listener.accept();
        }
    }

    @AfterEach
    void disconnect() throws IOException {
        client.close();
        server.close();
    }

    private static Frame fragment(Frame.FrameType type, String payload) {
        var frame = FrameFactory.createFrame(type, payload.getBytes(StandardCharsets.UTF_8));
        frame.setFin(false);
        return frame;
    }

    @Test
    void binaryMessageIsJoinedAcrossAPingWhichIsAnsweredAndACloseEndsTheStream() throws IOException {
        var peer = new BaseSocket(server);
        peer.sendFrame(FrameFactory.textFrame("skipped"));
        peer.sendFrame(fragment(Frame.FrameType.BINARY, "ab"));
        peer.sendFrame(FrameFactory.pingFrame(new byte[] {7}));
        peer.sendFrame(fragment(Frame.FrameType.CONTINUE, "cd"));
        peer.sendFrame(FrameFactory.pongFrame(new byte[0]));
        peer.sendFrame(FrameFactory.createFrame(Frame.FrameType.CONTINUE, "ef".getBytes(StandardCharsets.UTF_8)));
        peer.sendFrame(FrameFactory.createFrame(Frame.FrameType.DISCONNECT, new byte[0]));

        var reader = new WebSocketReader(client);
        assertEquals("abcdef", new String(reader.readBinary(), StandardCharsets.UTF_8));

        var pong = peer.readPacket();
        assertEquals(Frame.FrameType.PONG, pong.getType());
        assertTrue(pong.isMasked());
        assertArrayEquals(new byte[] {7}, pong.getPayload());

        assertThrows(StreamEndException.class, reader::readBinary);
        assertTrue(client.isClosed());
    }

    @Test
    void textMessageIsJoinedPastABinaryOneAndAStrayContinuationIsAnError() throws IOException {
        var peer = new BaseSocket(server);
        byte[] text = "héllo".getBytes(StandardCharsets.UTF_8);
        peer.sendFrame(fragment(Frame.FrameType.BINARY, "skip"));
        peer.sendFrame(FrameFactory.createFrame(Frame.FrameType.CONTINUE, new byte[] {1}));
        // split inside the two bytes of 'é'
        var head = FrameFactory.createFrame(Frame.FrameType.TEXT, Arrays.copyOf(text, 2));
        head.setFin(false);
        peer.sendFrame(head);
        peer.sendFrame(FrameFactory.createFrame(Frame.FrameType.CONTINUE, Arrays.copyOfRange(text, 2, text.length)));
        peer.sendFrame(FrameFactory.createFrame(Frame.FrameType.CONTINUE, new byte[0]));

        var reader = new SocketTextReader(client);
        assertEquals("héllo", reader.readUtf8());
        assertThrows(IOException.class, reader::readUtf8);
    }

    @Test
    void payloadsGoThroughAsJsonPlainOrGzipped() throws IOException {
        var sender = new WebSocketReader(client);
        var receiver = new WebSocketReader(server);
        var channels = new ChannelList(List.of("news", "chat"));
        CompressedTextIo.write(sender, channels);
        assertEquals(channels, CompressedTextIo.read(receiver));

        var data = new JsonObject();
        data.addProperty("text", "hi");
        var messages = new MessageList(List.of(new MessageList.Message(List.of("chat"), UUID.randomUUID(), 42L, data)));
        var bytes = new ByteArrayOutputStream();
        bytes.write(1);
        try (var writer = new OutputStreamWriter(new GZIPOutputStream(bytes), StandardCharsets.UTF_8)) {
            PayloadCodec.write(messages, writer);
        }
        receiver.sendFrame(FrameFactory.binaryFrame(bytes.toByteArray()));
        assertEquals(messages, CompressedTextIo.read(sender));
    }
}
