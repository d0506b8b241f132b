// Stand-in for Minecraft's KeyBinding: a named action with its category, default and bound key, pressed state and the presses not yet handled.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 field_1655;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = class_3675.method_15985(code, -1);
        this.field_1655 = defaultKey;
        KEY_TO_BINDINGS.put(field_1655, this);
    }

    /** A press of the key: counted on the binding made for it last. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    /** Takes one of the counted presses, if there is one. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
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
