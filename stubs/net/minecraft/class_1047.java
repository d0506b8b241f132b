// Stand-in for Minecraft's MissingSprite: the one shared missing texture, a 16 by 16 magenta and black checkerboard.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

public final class class_1047 {
    private static final class_2960 field_5218 = new class_2960("missingno");
    private static class_1043 field_5219;

    /** The id of the missing sprite, which an atlas answers for a sprite it does not hold. */
    public static class_2960 method_4539() {
        return field_5218;
    }

    public static class_1043 method_4540() {
        if (field_5219 == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    image.setRGB(x, y, (x < 8) != (y < 8) ? 0xFFF800F8 : 0xFF000000);
                }
            }
            try {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                field_5219 = new class_1043(class_1011.method_4324(ByteBuffer.wrap(png.toByteArray())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return field_5219;
    }
}
