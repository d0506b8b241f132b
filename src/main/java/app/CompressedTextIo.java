/*
 * Converts a CustomPayload to and from one binary WebSocket frame. The frame holds a one-byte flag
 * followed by UTF-8 text that PayloadCodec reads and writes, and the text is gzip-compressed when
 * the flag is set.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public final class CompressedTextIo {
   public static CustomPayload read(final WebSocketReader r) throws IOException {
      // The whole frame is loaded into memory before any parsing starts.
      byte[] arr = r.readBinary();
      InputStream is = new ByteArrayInputStream(arr);
      DataInputStream dis = new DataInputStream(is);
      // Reads only the first byte through the unbuffered DataInputStream, so `is` is positioned
      // exactly at the text when it is wrapped.
      boolean compressed = dis.readBoolean();
      // Non-zero flag means the rest of the frame is gzip data; zero means plain UTF-8.
      if (compressed) {
         is = new GZIPInputStream(is);
      }

      return PayloadCodec.read(new InputStreamReader(is, StandardCharsets.UTF_8));
   }

   public static void write(final WebSocketReader r, final CustomPayload payload) throws IOException {
      ByteArrayOutputStream o = new ByteArrayOutputStream();
      // Leading flag: the payload is written uncompressed.
      o.write(0);

      // Closing the writer flushes its buffered characters into `o`; without it, toByteArray could
      // miss the tail of the text.
      try (Writer w = new OutputStreamWriter(o, StandardCharsets.UTF_8)) {
         PayloadCodec.write(payload, w);
      }

      // The flag byte written first is read back by read() as false, so the text is not
      // decompressed.
      r.sendFrame(FrameFactory.binaryFrame(o.toByteArray()));
   }

   public static int guardCounter;
}
