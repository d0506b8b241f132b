// Stand-in for Minecraft's CubeFace: for each side of a box, its four corners in drawing order (top-left, bottom-left, bottom-right, top-right, seen from outside), each as the sides whose bounds give its x, y and z.
package net.minecraft;

public enum class_753 {
    DOWN(corner(class_754.field_3967, class_754.field_3968, class_754.field_3972), corner(class_754.field_3967, class_754.field_3968, class_754.field_3969),
            corner(class_754.field_3970, class_754.field_3968, class_754.field_3969), corner(class_754.field_3970, class_754.field_3968, class_754.field_3972)),
    UP(corner(class_754.field_3967, class_754.field_3971, class_754.field_3969), corner(class_754.field_3967, class_754.field_3971, class_754.field_3972),
            corner(class_754.field_3970, class_754.field_3971, class_754.field_3972), corner(class_754.field_3970, class_754.field_3971, class_754.field_3969)),
    NORTH(corner(class_754.field_3970, class_754.field_3971, class_754.field_3969), corner(class_754.field_3970, class_754.field_3968, class_754.field_3969),
            corner(class_754.field_3967, class_754.field_3968, class_754.field_3969), corner(class_754.field_3967, class_754.field_3971, class_754.field_3969)),
    SOUTH(corner(class_754.field_3967, class_754.field_3971, class_754.field_3972), corner(class_754.field_3967, class_754.field_3968, class_754.field_3972),
            corner(class_754.field_3970, class_754.field_3968, class_754.field_3972), corner(class_754.field_3970, class_754.field_3971, class_754.field_3972)),
    WEST(corner(class_754.field_3967, class_754.field_3971, class_754.field_3969), corner(class_754.field_3967, class_754.field_3968, class_754.field_3969),
            corner(class_754.field_3967, class_754.field_3968, class_754.field_3972), corner(class_754.field_3967, class_754.field_3971, class_754.field_3972)),
    EAST(corner(class_754.field_3970, class_754.field_3971, class_754.field_3972), corner(class_754.field_3970, class_754.field_3968, class_754.field_3972),
            corner(class_754.field_3970, class_754.field_3968, class_754.field_3969), corner(class_754.field_3970, class_754.field_3971, class_754.field_3969));

    private final class_755[] corners;

    class_753(class_755... corners) {
        this.corners = corners;
    }

    private static class_755 corner(int xSide, int ySide, int zSide) {
        return new class_755(xSide, ySide, zSide);
    }

    public static class_753 method_3163(class_2350 side) {
        if (side == class_2350.field_11033) return DOWN;
        if (side == class_2350.field_11036) return UP;
        if (side == class_2350.field_11043) return NORTH;
        if (side == class_2350.field_11035) return SOUTH;
        if (side == class_2350.field_11039) return WEST;
        if (side == class_2350.field_11034) return EAST;
        throw new IllegalArgumentException("No face for " + side);
    }

    public class_755 method_3162(int index) {
        return corners[index];
    }

    /** Slots of a six-float bounds array, one per side (the side's direction id). */
    public static final class class_754 {
        public static final int field_3967 = 4; // west: smallest x
        public static final int field_3968 = 0; // down: smallest y
        public static final int field_3969 = 2; // north: smallest z
        public static final int field_3970 = 5; // east: largest x
        public static final int field_3971 = 1; // up: largest y
        public static final int field_3972 = 3; // south: largest z
    }

    /** One corner: the bounds slots its x, y and z come from. */
    public static class class_755 {
        public final int field_3975;
        public final int field_3974;
        public final int field_3973;

        class_755(int xSide, int ySide, int zSide) {
            this.field_3975 = xSide;
            this.field_3974 = ySide;
            this.field_3973 = zSide;
        }
    }
}
