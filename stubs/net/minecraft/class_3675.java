// Stand-in for Minecraft's InputUtil: keyboard keys, each known by its GLFW code and translation key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_3675 {
    private static final Map<String, class_306> KEYS = new HashMap<>();
    private static final Set<Integer> DOWN = ConcurrentHashMap.newKeySet();
    public static final class_306 field_16237 = key("key.keyboard.unknown", -1);

    /** Whether the key with this GLFW code is held down. */
    public static boolean isKeyDown(int code) {
        return DOWN.contains(code);
    }

    public static void setKeyDown(int code, boolean down) {
        if (down) {
            DOWN.add(code);
        } else {
            DOWN.remove(code);
        }
    }

    private static class_306 key(String translationKey, int code) {
        return KEYS.computeIfAbsent(translationKey, k -> new class_306(k, code));
    }

    /** The key for a GLFW key code: printable keys are named by their character, others by their code. */
    public static class_306 method_15985(int keyCode, int scanCode) {
        if (keyCode < 0) {
            return field_16237;
        }
        String name = keyCode == 32 ? "space" : keyCode > 32 && keyCode < 127 ? String.valueOf((char) Character.toLowerCase(keyCode)) : String.valueOf(keyCode);
        return key("key.keyboard." + name, keyCode);
    }

    /** The key with the given translation key, as written in the options file. */
    public static class_306 method_15981(String translationKey) {
        class_306 known = KEYS.get(translationKey);
        if (known != null) {
            return known;
        }
        String name = translationKey.startsWith("key.keyboard.") ? translationKey.substring("key.keyboard.".length()) : "";
        if (name.equals("space")) {
            return method_15985(32, -1);
        }
        if (name.length() == 1) {
            return method_15985(Character.toUpperCase(name.charAt(0)), -1);
        }
        return name.matches("\\d+") ? method_15985(Integer.parseInt(name), -1) : field_16237;
    }

    public static final class class_306 {
        private final String translationKey;
        private final int code;

        private class_306(String translationKey, int code) {
            this.translationKey = translationKey;
            this.code = code;
        }

        public int method_1444() {
            return code;
        }

        public String method_1441() {
            return translationKey;
        }

        @Override
        public String toString() {
            return translationKey;
        }
    }
}
