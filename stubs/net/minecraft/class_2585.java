// Stand-in for Minecraft's LiteralText: a text holding a plain string.
package net.minecraft;

public class class_2585 extends class_2554 {
    public static final class_2561 field_24366 = new class_2585("");
    private final String string;

    public class_2585(String string) {
        this.string = string;
    }

    public String method_10993() {
        return string;
    }

    @Override
    public String asString() {
        return string;
    }
}
