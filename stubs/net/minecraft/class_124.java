// Stand-in for Minecraft's Formatting: the chat colour codes, each with its name, code character and RGB value.
package net.minecraft;

public enum class_124 {
    field_1080("gray", '7', 0xAAAAAA),
    field_1061("red", 'c', 0xFF5555),
    field_1054("yellow", 'e', 0xFFFF55),
    field_1068("white", 'f', 0xFFFFFF);

    private final String name;
    private final char code;
    private final int colorValue;

    class_124(String name, char code, int colorValue) {
        this.name = name;
        this.code = code;
        this.colorValue = colorValue;
    }

    public String getName() {
        return name;
    }

    public char getCode() {
        return code;
    }

    public int getColorValue() {
        return colorValue;
    }

    public static class_124 byName(String name) {
        for (class_124 formatting : values()) {
            if (formatting.name.equalsIgnoreCase(name)) {
                return formatting;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
