// Stand-in for Minecraft's KeyBinding: a named action with its category, default and bound key, and pressed state.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 field_1655;
    private boolean pressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = class_3675.method_15985(code, -1);
        this.field_1655 = defaultKey;
    }

    public String method_1431() {
        return translationKey;
    }

    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }

    public String method_1428() {
        return field_1655.method_1441();
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
