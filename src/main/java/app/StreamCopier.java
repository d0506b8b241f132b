/*
 * Copies every byte from src to dst in 8 KB reads and closes neither stream.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier {
    public static void copy(InputStream src, OutputStream dst) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = src.read(buffer)) != -1) {
            dst.write(buffer, 0, n);
        }
    }
}
