// Stand-in for Minecraft's NativeImage: keeps an image's pixels (ABGR ints), format, width and height; reads PNG via javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final class_1012 format;
    private final int width;
    private final int height;
    private int[] pixels;

    private class_1011(class_1012 format, int width, int height, int[] pixels) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** Decodes the PNG bytes remaining in the buffer; the buffer's position is left as it is. */
    public static class_1011 method_4324(ByteBuffer buffer) throws IOException {
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("Could not load image: not a readable PNG");
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        int[] abgr = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            abgr[i] = (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF);
        }
        return new class_1011(class_1012.field_4997, w, h, abgr);
    }

    @Override
    public void close() {
        pixels = null;
    }

    public enum class_1012 {
        field_4997
    }
}
