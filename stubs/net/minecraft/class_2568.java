// Stand-in for Minecraft's HoverEvent: an action (show a text) and its contents, read from and written to chat JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Objects;
import java.util.function.Function;

public class class_2568 {
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    public class_5247<?> getAction() {
        return action;
    }

    public <T> T getValue(class_5247<T> action) {
        return this.action == action ? action.cast(contents) : null;
    }

    /** Reads {"action": ..., "contents": ...}; null when the action is unknown or the contents unreadable. */
    public static class_2568 fromJson(JsonObject json) {
        class_5247<?> action = class_5247.byName(class_3518.method_15265(json, "action"));
        JsonElement contents = json.get("contents");
        return action == null || contents == null ? null : action.build(contents);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("action", action.getName());
        json.add("contents", action.write(contents));
        return json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 other && action == other.action && Objects.equals(contents, other.contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, contents);
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + action + ", value='" + contents + "'}";
    }

    public static class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text", class_2561.class,
                class_2561.class_2562::fromJson, class_2561.class_2562::toJsonTree);

        private final String name;
        private final Class<T> type;
        private final Function<JsonElement, T> reader;
        private final Function<T, JsonElement> writer;

        private class_5247(String name, Class<T> type, Function<JsonElement, T> reader, Function<T, JsonElement> writer) {
            this.name = name;
            this.type = type;
            this.reader = reader;
            this.writer = writer;
        }

        public String getName() {
            return name;
        }

        public static class_5247<?> byName(String name) {
            return field_24342.name.equals(name) ? field_24342 : null;
        }

        T cast(Object value) {
            return type.cast(value);
        }

        class_2568 build(JsonElement contents) {
            T value = reader.apply(contents);
            return value == null ? null : new class_2568(this, value);
        }

        JsonElement write(Object contents) {
            return writer.apply(type.cast(contents));
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
