// Stand-in for Minecraft's ModelRotation: an element's rotation, as origin, axis, angle in degrees and rescale flag.
package net.minecraft;

public class class_789 {
    public final class_1160 field_4236;
    public final class_2350.class_2351 field_4239;
    public final float field_4237;
    public final boolean field_4238;

    public class_789(class_1160 origin, class_2350.class_2351 axis, float angle, boolean rescale) {
        this.field_4236 = origin;
        this.field_4239 = axis;
        this.field_4237 = angle;
        this.field_4238 = rescale;
    }
}
