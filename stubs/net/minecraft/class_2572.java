// Stand-in for Minecraft's KeybindText: a key binding name; with no bindings loaded it reads as the name.
package net.minecraft;

public class class_2572 extends class_2554 {
    private final String key;

    public class_2572(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String asString() {
        return key;
    }
}
