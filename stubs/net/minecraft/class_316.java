// Stand-in for Minecraft's Option: a game option with its caption, which makes the widget that edits it.
package net.minecraft;

public abstract class class_316 {
    private final class_2561 field_1966;

    public class_316(String key) {
        this.field_1966 = new class_2588(key);
    }

    public abstract class_339 method_18520(class_315 options, int x, int y, int width);
}
