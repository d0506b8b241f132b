// Stand-in for Minecraft's VertexFormats: the vertex layouts the code names.
package net.minecraft;

import java.util.List;

public class class_290 {
    /** Position and colour. */
    public static final class_293 field_1576 = new class_293(List.of("Position", "Color"), 12, 4);
    /** Position and uv. */
    public static final class_293 field_1585 = new class_293(List.of("Position", "UV0"), 12, 8);
    /** Entity: position, colour, uv, overlay, light, normal and padding. */
    public static final class_293 field_1580 = new class_293(List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal", "Padding"), 12, 4, 8, 4, 4, 3, 1);
    /** Block: position, colour, uv, light, normal and padding. Not final here, so a test can put in its place one that answers an accessor mixin. */
    public static class_293 field_1590 = new class_293(List.of("Position", "Color", "UV0", "UV2", "Normal", "Padding"), 12, 4, 8, 4, 3, 1);
}
