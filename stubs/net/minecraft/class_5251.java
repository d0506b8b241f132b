// Stand-in for Minecraft's TextColor: an RGB colour, named when it comes from a formatting colour.
package net.minecraft;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    public static class_5251 fromFormatting(class_124 formatting) {
        return new class_5251(formatting.getColorValue(), formatting.getName());
    }

    public static class_5251 fromRgb(int rgb) {
        return new class_5251(rgb, null);
    }

    /** Reads "#RRGGBB" or a formatting colour name; null when it is neither. */
    public static class_5251 parse(String value) {
        if (value.startsWith("#")) {
            try {
                return fromRgb(Integer.parseInt(value.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        class_124 formatting = class_124.byName(value);
        return formatting == null ? null : fromFormatting(formatting);
    }

    public int method_27716() {
        return rgb;
    }

    public String getName() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 other && rgb == other.rgb;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(rgb);
    }

    @Override
    public String toString() {
        return getName();
    }
}
