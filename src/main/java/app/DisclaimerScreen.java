/*
 * Builds a screen with one label and two stacked buttons, and decodes every visible string at
 * runtime from packed long constants through unpackBytes. The title is decoded twice: once for the
 * super constructor and once for the label. The first button's action calls
 * field_22787.method_1592(). The second calls method_25419, which is overridden to open a
 * CosmeticsScreen, so that button and any other caller of method_25419 take the same route.
 */
package app;

import java.util.Arrays;

import net.minecraft.class_2588;
import net.minecraft.class_4185;

public final class DisclaimerScreen extends BaseScreen {

    public static int guard;

    public DisclaimerScreen() {
        super(new class_2588(decodeTitle()));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int buttonWidth = 160;
        int buttonsMargin = 6;
        // The block is 48 pixels tall: an 8 pixel label plus two 20 pixel buttons. With height
        // 240, blockTop is (240 - 48) / 2 = 96, so the buttons sit at y 110 and 136.
        int buttonX = (field_22789 - buttonWidth) / 2;
        int blockTop = (field_22790 - 40 - 8) / 2;
        method_37063(new LabelWidget(
                0, blockTop, field_22789, 8,
                LabelWidget.Alignment.CENTER, LabelWidget.Alignment.START,
                new class_2588(decodeTitle())
        ));
        method_37063(new class_4185(
                buttonX, blockTop + 8 + buttonsMargin,
                buttonWidth, 20,
                new class_2588(decodeQuitLabel()),
                b -> field_22787.method_1592()
        ));
        // The second button sits one button height plus another margin below the first, so the gap
        // between the buttons equals the gap under the label.
        method_37063(new class_4185(
                buttonX, blockTop + 8 + buttonsMargin + 20 + buttonsMargin,
                buttonWidth, 20,
                new class_2588(decodeCloseLabel()),
                b -> method_25419()
        ));
    }

    /**
     * Replaces the current screen with a new CosmeticsScreen instead of calling the superclass
     * version.
     */
    public void method_25419() {
        field_22787.method_1507(new CosmeticsScreen());
    }

    // Each long, XORed with the mask, yields eight bytes, lowest byte first.
    private static byte[] unpackBytes(long[] longs, long mask) {
        byte[] result = new byte[longs.length * 8];
        try {
            // If an InternalError or any other VirtualMachineError is thrown during the loop, the
            // method returns null instead of a partly filled array.
            try {
                for (int i = 0; i < result.length; i++) {
                    try {
                        // Byte i comes from long i >> 3, shifted right by 8 * (i & 7) bits, and
                        // the byte cast keeps the low eight bits; for i = 10 that is long 1
                        // shifted by 16, its third byte.
                        result[i] = (byte) ((longs[i >> 3] ^ mask) >> ((i & 7) << 3));
                    } catch (InternalError e) {
                        e.getCause().printStackTrace();
                        return null;
                    }
                }
            } catch (VirtualMachineError e) {
                e.printStackTrace();
                return null;
            }
            return result;
        } catch (InternalError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeTitle() {
        long[] dataArray = new long[4];
        dataArray[0] = -4635472894729686208L;
        dataArray[1] = -6636550015204101293L;
        dataArray[2] = -5413256455184095394L;
        dataArray[3] = -3709538367629658791L;
        byte[] byteArray = unpackBytes(dataArray, -3709538367629688528L);
        // Four longs always unpack to 32 bytes, so the array is cut to the 26 bytes that form the
        // string, which is then built with the platform default charset.
        byteArray = Arrays.copyOf(byteArray, 26);
        return new String(byteArray, 0, 26);
    }

    private static String decodeQuitLabel() {
        long[] dataArray = new long[3];
        dataArray[0] = -2271805256514032820L;
        dataArray[1] = -637351440993047223L;
        dataArray[2] = -9054906704869544619L;
        byte[] byteArray = unpackBytes(dataArray, -9054906704869533380L);
        // Three longs give 24 bytes, of which the first 18 are kept.
        byteArray = Arrays.copyOf(byteArray, 18);
        return new String(byteArray, 0, 18);
    }

    private static String decodeCloseLabel() {
        long[] dataArray = new long[3];
        dataArray[0] = -2149889407963383289L;
        dataArray[1] = -2204705654991700990L;
        dataArray[2] = -9222138877572175079L;
        byte[] byteArray = unpackBytes(dataArray, -9222138878048548745L);
        // Three longs give 24 bytes, of which the first 20 are kept.
        byteArray = Arrays.copyOf(byteArray, 20);
        return new String(byteArray, 0, 20);
    }

}
