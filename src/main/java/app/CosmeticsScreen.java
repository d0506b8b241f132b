/*
 * Screen whose title text is decoded from constant words when it is built. It draws its background
 * and then its elements on each render, and method_25419 opens a new DisclaimerScreen through
 * field_22787.
 */
package app;

import net.minecraft.class_2588;
import net.minecraft.class_4587;

public final class CosmeticsScreen extends BaseScreen {
    public CosmeticsScreen() {
        super(new class_2588(decodeTitle()));
    }

    @Override
    protected void renderContents(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the elements paint over it.
        drawBackground(matrices);
        drawElements(mouseX, mouseY, delta);
    }

    public void method_25419() {
        this.field_22787.method_1507(new DisclaimerScreen());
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

    private static String decodeTitle() {
        long[] w = new long[]{-8224623468511187519L, -6944825975456223790L, -75949880377101864L};
        long k = -75949880377090127L;
        // Three words give 24 bytes, and the title keeps only the first 18.
        return new String(java.util.Arrays.copyOf(decodeBytes(w, k), 18), 0, 18);
    }
}
