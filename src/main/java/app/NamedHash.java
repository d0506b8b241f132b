/*
 * Pairs a name with a byte array and moves it through data streams. write emits an unsigned 16-bit
 * name length, the UTF-8 name and then the data, and read takes the same layout with exactly
 * HASH_LENGTH data bytes.
 */
package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A name paired with a fixed-length block of bytes, serialized as a length-prefixed UTF-8 name followed by the bytes.
 */
public final class NamedHash {
    private final String name;
    private final byte[] data;

    public static final int HASH_LENGTH = 8;

    public static int sentinel;

    public NamedHash(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public static NamedHash read(DataInputStream input) throws IOException {
        // The length reads as 0 to 65535, and readFully throws EOFException if the stream ends
        // early.
        byte[] name = new byte[input.readUnsignedShort()];
        input.readFully(name);

        byte[] data = new byte[HASH_LENGTH];
        input.readFully(data);

        return new NamedHash(new String(name, StandardCharsets.UTF_8), data);
    }

    public static void write(DataOutputStream output, NamedHash value) throws IOException {
        byte[] name = value.name.getBytes(StandardCharsets.UTF_8);

        // When data holds HASH_LENGTH bytes, a two-byte name gives 2 length bytes, 2 name bytes
        // and 8 data bytes, 12 in all.
        output.writeShort(name.length);
        output.write(name);
        output.write(value.data);
    }

    public String getName() {
        return this.name;
    }

    public byte[] data() {
        return this.data;
    }
}
