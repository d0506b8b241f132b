// Stand-in for Minecraft's NativeImage: an image's pixels (ABGR ints for RGBA) in native memory, with its format, width and height; reads PNG via javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

import org.lwjgl.system.MemoryUtil;

public class class_1011 implements AutoCloseable {
    private final class_1012 field_4986;
    private final int width;
    private final int height;
    private final long field_4987;
    private long field_4988;

    /** A blank image: width by height pixels of the format's channel count, zeroed. */
    public class_1011(class_1012 format, int width, int height, boolean useStb) {
        this.field_4986 = format;
        this.width = width;
        this.height = height;
        this.field_4987 = (long) width * height * format.method_4335();
        this.field_4988 = MemoryUtil.nmemCalloc(1L, field_4987);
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
        class_1011 nativeImage = new class_1011(class_1012.field_4997, w, h, false);
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            MemoryUtil.memPutInt(nativeImage.field_4988 + 4L * i, (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF));
        }
        return nativeImage;
    }

    /** Decodes the PNG the stream holds. */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        return method_4324(ByteBuffer.wrap(stream.readAllBytes()));
    }

    /** Throws once the image's memory is freed. */
    protected void method_4320() {
        if (field_4988 == 0L) {
            throw new IllegalStateException("Image is not allocated.");
        }
    }

    @Override
    public void close() {
        if (field_4988 != 0L) {
            MemoryUtil.nmemFree(field_4988);
            field_4988 = 0L;
        }
    }

    public enum class_1012 {
        field_4997(4),
        field_5001(3);

        private final int channelCount;

        class_1012(int channelCount) {
            this.channelCount = channelCount;
        }

        public int method_4335() {
            return channelCount;
        }
    }
}
