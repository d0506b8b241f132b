// Stand-in for Minecraft's Keyboard: the clipboard text, key repeat, and the F3 debug key combinations it handles.
package net.minecraft;

import java.util.Set;

public class class_309 {
    /** GLFW codes of the keys that do something together with F3: A, B, C, D, F, G, H, I, L, N, P, Q, T. */
    private static final Set<Integer> DEBUG_KEYS = Set.of(65, 66, 67, 68, 70, 71, 72, 73, 76, 78, 80, 81, 84);

    private final class_310 field_1678;
    private String clipboard = "";
    private boolean repeatEvents;
    private int lastDebugKey = -1;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    public String method_1460() {
        return clipboard;
    }

    public void method_1455(String text) {
        this.clipboard = text;
    }

    public void method_1462(boolean repeatEvents) {
        this.repeatEvents = repeatEvents;
    }

    public boolean repeatsEvents() {
        return repeatEvents;
    }

    /** Handles F3 + key: remembers the key and tells whether it is a debug combination. */
    public boolean method_1468(int key) {
        lastDebugKey = key;
        return DEBUG_KEYS.contains(key);
    }

    public int lastDebugKey() {
        return lastDebugKey;
    }
}
