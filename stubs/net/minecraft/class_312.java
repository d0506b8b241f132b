// Stand-in for Minecraft's Mouse: the cursor position in window pixels, as the window's cursor callback reports it.
package net.minecraft;

public class class_312 {
    private double field_1795;
    private double field_1794;

    /** The window's cursor callback: the cursor moved to (x, y). */
    private void method_1601(long window, double x, double y) {
        this.field_1795 = x;
        this.field_1794 = y;
    }

    public double method_1603() {
        return field_1795;
    }

    public double method_1604() {
        return field_1794;
    }
}
