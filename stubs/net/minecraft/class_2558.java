// Stand-in for Minecraft's ClickEvent: an action (open a URL, copy to the clipboard) and its value.
package net.minecraft;

import java.util.Objects;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 method_10845() {
        return action;
    }

    public String method_10844() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2558 other && action == other.action && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, value);
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + action + ", value='" + value + "'}";
    }

    public enum class_2559 {
        field_11749("open_url"),
        field_21462("copy_to_clipboard");

        private final String name;

        class_2559(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static class_2559 byName(String name) {
            for (class_2559 action : values()) {
                if (action.name.equals(name)) {
                    return action;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
