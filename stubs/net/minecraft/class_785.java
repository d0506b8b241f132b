// Stand-in for Minecraft's ModelElement: a box of a block model, from one corner to the other, with its faces by side and an optional rotation.
package net.minecraft;

import java.util.Map;

public class class_785 {
    public final class_1160 field_4228;
    public final class_1160 field_4231;
    public final Map<class_2350, class_783> field_4230;
    public final class_789 field_4232;

    public class_785(class_1160 from, class_1160 to, Map<class_2350, class_783> faces, class_789 rotation) {
        this.field_4228 = from;
        this.field_4231 = to;
        this.field_4230 = faces;
        this.field_4232 = rotation;
    }
}
