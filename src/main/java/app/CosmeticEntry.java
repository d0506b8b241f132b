/*
 * Describes one cosmetic that Gson fills from JSON, and loads its skin data on demand. writeTo
 * builds a file key from the id, placed between a fixed prefix and suffix that are decoded from
 * constant words, and reads the bytes through the supplied fileReader. createModel wraps the entry
 * in a PackHolder for SkinInfo.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.function.Function;

/**
 * Gson fills id, name, model and slim. skinBytes is transient, so it is never serialised and stays
 * null until writeTo loads it.
 */
public final class CosmeticEntry implements ResourceLoader {
    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    @SerializedName("model")
    private final String model;
    @SerializedName("slim")
    private final boolean slim;
    private transient byte[] skinBytes;

    public CosmeticEntry(int id, String name, String model, boolean slim) {
        super();
        this.id = id;
        this.name = name;
        this.model = model;
        this.slim = slim;
    }

    @Override
    public void writeTo(KeyFunction keyFunction, Function<String, byte[]> fileReader) throws IOException {
        // Once bytes are loaded, later calls return early and never read again. If fileReader
        // returns null, the field stays null and the next call tries again.
        if (skinBytes != null) {
            return;
        }
        // The key is prefix, then the decimal id, then suffix. For id 42 the middle part is "42",
        // and a negative id would add a minus sign.
        skinBytes = fileReader.apply(buildKey(id));
    }

    public PackHolder<CosmeticEntry, SkinInfo> createModel(KeyFunction keyFunction, Function<String, byte[]> fileReader) {
        // Each call makes a new PackHolder around this entry and passes SkinInfo::new as its
        // factory.
        return new PackHolder<>(this, keyFunction, fileReader, SkinInfo::new);
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        // Returns the id as text, such as "42"; the name field is returned by getDisplayName.
        return String.valueOf(id);
    }

    public String getDisplayName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public boolean isSlim() {
        return slim;
    }

    /**
     * Returns the stored array itself, and null before writeTo has loaded anything.
     */
    public byte[] getSkinBytes() {
        return skinBytes;
    }

    private static String buildKey(int id) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodePrefix());
        sb.append(id);
        sb.append(decodeSuffix());
        return sb.toString();
    }

    // XORs each word with the key and unpacks it into eight bytes, lowest byte first.
    private static byte[] decodeBytes(long[] words, long key) {
        byte[] out = new byte[words.length * 8];
        for (int i = 0; i < words.length; i++) {
            for (int j = 0; j < 8; j++) {
                out[i * 8 + j] = (byte) ((words[i] ^ key) >> (j * 8) & 0xFF);
            }
        }
        return out;
    }

    private static String decodePrefix() {
        long[] w = new long[]{-4883788279389638642L};
        long k = -4883788551349937283L;
        byte[] b = decodeBytes(w, k);
        // One word decodes to eight bytes, and only the first five form the prefix, read with the
        // platform default charset.
        return new String(java.util.Arrays.copyOf(b, 5), 0, 5);
    }

    private static String decodeSuffix() {
        long[] w = new long[]{-402850375353768566L, -6982060723083091461L};
        long k = -6982060723509489195L;
        // Two words give sixteen decoded bytes, and the suffix keeps the first twelve.
        return new String(java.util.Arrays.copyOf(decodeBytes(w, k), 12), 0, 12);
    }
}
