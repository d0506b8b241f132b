// Stand-in for Minecraft's OverlayTexture: the packed overlay coordinate for "no hurt tint, no flash".
package net.minecraft;

public class class_4608 {
    /** u = 0, v = 10, packed as u | v << 16. */
    public static final int field_21444 = 10 << 16;
}
