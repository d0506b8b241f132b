/*
 * Packs one quad's vertex data by hand in the constructor and returns that same list for every
 * state, face and random source. method_4711 fetches the sprite from the atlas by a decoded
 * identifier on its first call and keeps it in the sprite field for later calls. The other
 * overrides return fixed values.
 */
package app;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1723;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

/**
 * Baked model made of a single east-facing quad whose sprite is looked up from the atlas on first use.
 */
public final class ModelWrapper implements class_1087 {
    public static final ModelWrapper INSTANCE = new ModelWrapper();

    /**
     * Number of ints per vertex. fillVertex writes six of them and the last two stay 0, so four
     * vertices fill the 32-int array, with vertex 2 taking indices 16 to 23.
     */
    private static final int VERTEX_STRIDE = 8;

    private final List<class_777> quads;
    private class_1058 sprite;

    public ModelWrapper() {
        // All four corners use this depth, so the quad lies flat in a plane parallel to x and y.
        float z = 0.46875F;

        int[] data = new int[32];
        // Corners go in order around the unit square, and v runs opposite to y: the corners at y 0
        // get v 1 and the corners at y 1 get v 0.
        fillVertex(data, 0, 0.0F, 0.0F, z, 0.0F, 1.0F);
        fillVertex(data, 1, 1.0F, 0.0F, z, 1.0F, 1.0F);
        fillVertex(data, 2, 1.0F, 1.0F, z, 1.0F, 0.0F);
        fillVertex(data, 3, 0.0F, 1.0F, z, 0.0F, 0.0F);

        this.quads = Collections.singletonList(new class_777(data, -1, class_2350.field_11034, null, true));
    }

    private static void fillVertex(int[] data, int i, float x, float y, float z, float u, float v) {
        int offset = i * VERTEX_STRIDE;
        data[offset++] = Float.floatToRawIntBits(x);
        data[offset++] = Float.floatToRawIntBits(y);
        data[offset++] = Float.floatToRawIntBits(z);
        // -1 sets all 32 colour bits.
        data[offset++] = -1; // Color
        data[offset++] = Float.floatToRawIntBits(u);
        data[offset] = Float.floatToRawIntBits(v);
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, Random rand) {
        return this.quads;
    }

    public boolean method_4708() {
        return false;
    }

    @Override
    public boolean method_4712() {
        return false;
    }

    @Override
    public boolean method_24304() {
        return false;
    }

    @Override
    public boolean method_4713() {
        return false;
    }

    @Override
    public class_1058 method_4711() {
        // Looked up once and cached afterwards.
        if (this.sprite == null) {
            // The sprite is resolved here on first use, not in the constructor that builds
            // INSTANCE.
            this.sprite = class_310.method_1551().method_1554().method_24153(class_1723.field_21668).method_4608(new class_2960(decodeString()));
        }

        return this.sprite;
    }

    @Override
    public class_809 method_4709() {
        return class_809.field_4301;
    }

    public class_806 method_4710() {
        return class_806.field_4292;
    }

    private static byte[] toBytesXored(final long[] data, final long key) {
        final byte[] result = new byte[data.length * 8];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Each long is XORed with the key and split low byte first. The & 0xFF drops the
                // sign bits left by the arithmetic shift, so result[8] holds the lowest byte of
                // data[1] ^ key.
                result[i * 8 + j] = (byte)(((data[i] ^ key) >> (j * 8)) & 0xFF);
            }
        }

        return result;
    }

    public static int sentinel;

    /**
     * Decodes the XOR-masked sprite identifier.
     */
    private static String decodeString() {
        long[] data = {-2677681426589925575L, -3703953494169523168L, -4848260724570905035L};

        // Three longs give 24 bytes. copyOf keeps the first 20, and new String decodes them with
        // the platform default charset.
        byte[] result = Arrays.copyOf(toBytesXored(data, -4848260725885610412L), 20);

        return new String(result, 0, 20);
    }
}
