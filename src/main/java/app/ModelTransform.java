/*
 * Reads an optional nested JSON object holding a frame count and a frame delay, checks that both
 * are valid, and cuts an image sheet into separate frame images. parse() looks for the nested key
 * and, if it is there, builds an instance from that sub-object. The constructor reads both
 * integers and rejects any value below 1. splitFrames() then uses the stored count to slice the
 * decoded image. Every JSON key and error message is built at runtime by the private text helpers,
 * which run decrypt over fixed long arrays.
 */
package app;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.class_3518;

public final class ModelTransform {
    /**
     * Built once when the class is initialized.
     */
    private static final String metaKey = metaKeyText();
    /**
     * Both fields are at least 1 once construction succeeds, so later division by the frame count
     * cannot be by zero.
     */
    private final int frameCount;
    private final int frameDelayMillis;

    /**
     * Both values must be at least 1. The frame count is checked before the frame delay, so if both
     * are invalid only the frame count error is reported.
     */
    private ModelTransform(JsonObject object) {
        // Both values are read before either is checked, so a failure while reading the second key
        // happens before any range check.
        this.frameCount = class_3518.method_15260(object, frameCountKey());
        this.frameDelayMillis = class_3518.method_15260(object, frameDelayKey());
        // The negated nested checks mean success returns early; otherwise whichever value is below
        // 1 picks the exception thrown.
        if (!(this.frameCount < 1)) {
            if (!(this.frameDelayMillis < 1))
                return;
            throw new IllegalArgumentException(frameDelayErrorText(this.frameDelayMillis));
        }
        throw new IllegalArgumentException(frameCountErrorText(this.frameCount));
    }

    public static Optional<ModelTransform> parse(JsonObject object) {
        // An object without the nested key gives an empty result rather than an error, but a
        // present key with bad values throws IllegalArgumentException from the constructor.
        return object.has(metaKeyText()) ?
                        Optional.of(new ModelTransform(class_3518.method_15296(object, metaKeyText())))
                        :
                        Optional.empty();
    }

    /**
     * Cuts the sheet into getFrameCount() horizontal strips stacked top to bottom and returns each
     * strip as separate image bytes.
     */
    public List<byte[]> splitFrames(byte[] image) throws IOException {
        // ImageIO.read returns null when no installed reader accepts the bytes, and requireNonNull
        // turns that into a NullPointerException with a message; read errors surface as
        // IOException.
        BufferedImage sheet = Objects.requireNonNull(ImageIO.read(new ByteArrayInputStream(image)), missingImageText());
        // For example, a height of 64 with 4 frames gives 16-pixel frames.
        var frameHeight = sheet.getHeight() / this.getFrameCount();
        // A height that does not divide evenly is rejected rather than dropping leftover rows. For
        // example, 65 with 4 frames gives 16 * 4 = 64, which does not equal 65.
        if (sheet.getHeight() != frameHeight * this.getFrameCount())
            throw new IllegalArgumentException(heightErrorText(this.getFrameCount(), sheet.getHeight()));
        // collect keeps encounter order even on a parallel stream, so list index equals frame
        // index. Frame i starts at row i * frameHeight; with 16-pixel frames, frame 2 starts at y
        // = 32.
        return IntStream.range(0, this.getFrameCount()).parallel().mapToObj(frame -> {
            return ImageEncoder.toImageBytes(sheet.getSubimage(0, frame * frameHeight, sheet.getWidth(), frameHeight));
        }).collect(Collectors.toList());
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public int getFrameDelayMillis() {
        return this.frameDelayMillis;
    }


    /**
     * The result is the prefix followed directly by the rejected number, for example the prefix
     * then 0.
     */
    private static String frameCountErrorText(int value) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(frameCountErrorPrefix());
        stringBuilder.append(value);

        return stringBuilder.toString();

    }

    /**
     * Built the same way as the frame count message, using its own prefix.
     */
    private static String frameDelayErrorText(int value) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(frameDelayErrorPrefix());
        stringBuilder.append(value);

        return stringBuilder.toString();

    }

    /**
     * The message joins the prefix, the frame count, a two-character separator, the height and one
     * trailing character.
     */
    private static String heightErrorText(int frames, int height) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(heightErrorPrefix());

        stringBuilder.append(frames);

        long[] textDeobfuscationArray21 = new long[1];
        textDeobfuscationArray21[0] = -6427999976213662954L;
        // Only the first 2 of the 8 bytes decrypt returns are used, converted with the platform
        // default charset.
        stringBuilder.append(new String(decrypt(textDeobfuscationArray21, -6427999976213671110L), 0,
                2));

        stringBuilder.append(height);

        long[] textDeobfuscationArray22 = new long[1];
        textDeobfuscationArray22[0] = 2062906289168029749L;
        // Only the first of the 8 bytes is kept.
        stringBuilder.append(new String(decrypt(textDeobfuscationArray22, 2062906289168029724L), 0,
                1));

        return stringBuilder.toString();

    }

    // Each long is XORed with the key and written out as 8 bytes, lowest byte first.
    private static byte[] decrypt(long[] data, long key) {
        // Each input long yields exactly 8 bytes, so the output length is always a multiple of 8.
        byte[] result = new byte[8 * data.length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 8; j++) {
                long k = data[i];
                k ^= key;
                // Shifting by 8 * j picks byte j, so j = 0 is the lowest byte; the mask drops the
                // sign bits that the arithmetic shift carries in.
                result[8 * i + j] = (byte) ((k >> (8 * j)) & 0xFF);
            }
        }
        return result;
    }

    private static String frameCountKey() {

        long[] textDeobfuscationArray0 = new long[2];
        textDeobfuscationArray0[0] = -1360938508152830960L;
        textDeobfuscationArray0[1] = -9043326156304836605L;
        // Two longs give 16 bytes; copyOf trims them to the 11 used as the key.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray0, -9043326156311890314L), 11), 0,
                11);

    }

    private static String frameDelayKey() {

        long[] textDeobfuscationArray1 = new long[3];
        textDeobfuscationArray1[0] = 7570862526192890711L;
        textDeobfuscationArray1[1] = 6924615735743553629L;
        textDeobfuscationArray1[2] = 897698740526789208L;

        // Three longs give 24 bytes, trimmed to 18.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray1, 897698740526793009L), 18), 0, 18);

    }

    private static String metaKeyText() {

        long[] textDeobfuscationArray2 = new long[2];
        textDeobfuscationArray2[0] = -4461002482143573911L;
        textDeobfuscationArray2[1] = -3663867547357260937L;
        // Unlike the other helpers, all 16 bytes are kept with no trimming.
        return new String(decrypt(textDeobfuscationArray2, -6681025636403955175L));

    }

    private static String missingImageText() {

        long[] textDeobfuscationArray3 = new long[2];
        textDeobfuscationArray3[0] = -5291224905719170816L;
        textDeobfuscationArray3[1] = -7597341800920600003L;
        // 16 bytes are trimmed to 15.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray3, -7568963729344243895L), 15),
                0, 15);

    }

    private static String frameCountErrorPrefix() {

        long[] textDeobfuscationArray4 = new long[3];
        textDeobfuscationArray4[0] = -8375804033120979754L;
        textDeobfuscationArray4[1] = -4268177064540165895L;
        textDeobfuscationArray4[2] = -6077814441418148630L;
        // 24 bytes are trimmed to 20.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray4, -6077814440873665889L), 20), 0, 20);

    }

    private static String frameDelayErrorPrefix() {

        long[] textDeobfuscationArray5 = new long[3];
        textDeobfuscationArray5[0] = 972385921334915205L;
        textDeobfuscationArray5[1] = 5223844472979532970L;
        textDeobfuscationArray5[2] = 3250176969040281504L;
        // 24 bytes are trimmed to 20.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray5, 3250176968501780172L), 20)
                , 0, 20);

    }

    private static String heightErrorPrefix() {

        long[] textDeobfuscationArray6 = new long[5];
        textDeobfuscationArray6[0] = 5998563414195282217L;
        textDeobfuscationArray6[1] = 2033485929000516870L;
        textDeobfuscationArray6[2] = 539084675461783829L;
        textDeobfuscationArray6[3] = 1980213546822252293L;
        textDeobfuscationArray6[4] = 8319103698266662405L;
        // Five longs give 40 bytes, trimmed to 39.
        return new String(Arrays.copyOf(decrypt(textDeobfuscationArray6, 8312313166662324064L), 39), 0,
                39);

    }

}
