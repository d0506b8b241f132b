// Stand-in for Minecraft's Window: window and framebuffer size, GUI scale factor and the scaled size it gives.
package net.minecraft;

public class class_1041 {
    private int width;
    private int height;
    private int framebufferWidth;
    private int framebufferHeight;
    private int scaledWidth;
    private int scaledHeight;
    private double scaleFactor;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        method_15997(1.0);
    }

    /** The largest scale up to guiScale (0 = as large as fits) keeping at least 320x240 scaled; odd scales are bumped for the unicode font. */
    public int method_4476(int guiScale, boolean forceUnicodeFont) {
        int scale = 1;
        while (scale != guiScale && scale < framebufferWidth && scale < framebufferHeight
                && framebufferWidth / (scale + 1) >= 320 && framebufferHeight / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicodeFont && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public void method_15997(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        int w = (int) (framebufferWidth / scaleFactor);
        int h = (int) (framebufferHeight / scaleFactor);
        this.scaledWidth = framebufferWidth / scaleFactor > w ? w + 1 : w;
        this.scaledHeight = framebufferHeight / scaleFactor > h ? h + 1 : h;
    }

    /** Resizes the window and its framebuffer, keeping the scale factor. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        method_15997(scaleFactor);
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4489() {
        return framebufferWidth;
    }

    public int method_4506() {
        return framebufferHeight;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }

    public double method_4495() {
        return scaleFactor;
    }
}
