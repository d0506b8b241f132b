// Stand-in for Minecraft's Style: immutable text style (colour, bold, italic, underline, strikethrough, obfuscated, click, hover, insertion, font) with copying withers and its Gson serializer.
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Type;
import java.util.Objects;

public class class_2583 {
    private static final class_2960 DEFAULT_FONT_ID = new class_2960("minecraft", "default");
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null, null, null);

    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;
    private final String insertion;
    private final class_2960 font;

    protected class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
            Boolean obfuscated, class_2558 clickEvent, class_2568 hoverEvent, String insertion, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.insertion = insertion;
        this.font = font;
    }

    public class_5251 method_10973() {
        return color;
    }

    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    public class_2558 method_10970() {
        return clickEvent;
    }

    public class_2568 method_10969() {
        return hoverEvent;
    }

    public String getInsertion() {
        return insertion;
    }

    /** The font id, or the default font when none is set. */
    public class_2960 method_27708() {
        return font != null ? font : DEFAULT_FONT_ID;
    }

    /** Whether this is the empty style itself; a style made with no properties set is not. */
    public boolean method_10967() {
        return this == field_24360;
    }

    /** A copy whose colour is that of the given formatting colour. */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(class_5251.fromFormatting(formatting), bold, italic, underlined, strikethrough, obfuscated,
                clickEvent, hoverEvent, insertion, font);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
    }

    /** This style with every unset property taken from the parent. */
    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) {
            return parent;
        }
        if (parent == field_24360) {
            return this;
        }
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent,
                insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2583 other && Objects.equals(color, other.color) && Objects.equals(bold, other.bold)
                && Objects.equals(italic, other.italic) && Objects.equals(underlined, other.underlined)
                && Objects.equals(strikethrough, other.strikethrough) && Objects.equals(obfuscated, other.obfuscated)
                && Objects.equals(clickEvent, other.clickEvent) && Objects.equals(hoverEvent, other.hoverEvent)
                && Objects.equals(insertion, other.insertion) && Objects.equals(font, other.font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + ", clickEvent=" + clickEvent
                + ", hoverEvent=" + hoverEvent + ", insertion=" + insertion + ", font=" + font + "}";
    }

    public static class class_2584 implements JsonDeserializer<class_2583>, JsonSerializer<class_2583> {
        @Override
        public class_2583 deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return method_10991(json, type, context);
        }

        /** Reads the style keys of a text object; null for anything that is not an object. */
        public class_2583 method_10991(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            class_5251 color = null;
            if (object.has("color")) {
                String value = class_3518.method_15265(object, "color");
                color = class_5251.parse(value);
                if (color == null) {
                    throw new JsonSyntaxException("Invalid color name: " + value);
                }
            }
            class_2558 clickEvent = null;
            if (object.has("clickEvent")) {
                JsonObject click = class_3518.method_15296(object, "clickEvent");
                class_2558.class_2559 action = class_2558.class_2559.byName(click.has("action") ? class_3518.method_15265(click, "action") : "");
                String value = click.has("value") ? class_3518.method_15265(click, "value") : null;
                if (action != null && value != null) {
                    clickEvent = new class_2558(action, value);
                }
            }
            class_2568 hoverEvent = object.has("hoverEvent") ? class_2568.fromJson(class_3518.method_15296(object, "hoverEvent")) : null;
            String insertion = object.has("insertion") ? class_3518.method_15265(object, "insertion") : null;
            class_2960 font = null;
            if (object.has("font")) {
                String id = class_3518.method_15265(object, "font");
                try {
                    font = new class_2960(id);
                } catch (IllegalArgumentException e) {
                    throw new JsonSyntaxException("Invalid font name: " + id);
                }
            }
            return new class_2583(color, flag(object, "bold"), flag(object, "italic"), flag(object, "underlined"),
                    flag(object, "strikethrough"), flag(object, "obfuscated"), clickEvent, hoverEvent, insertion, font);
        }

        private static Boolean flag(JsonObject object, String key) {
            return object.has(key) ? class_3518.method_15258(object, key, false) : null;
        }

        @Override
        public JsonElement serialize(class_2583 style, Type type, JsonSerializationContext context) {
            return method_10990(style, type, context);
        }

        /** Writes the set properties of a style as an object; null for an empty style. */
        public JsonElement method_10990(class_2583 style, Type type, JsonSerializationContext context) {
            if (style.method_10967()) {
                return null;
            }
            JsonObject object = new JsonObject();
            if (style.bold != null) object.addProperty("bold", style.bold);
            if (style.italic != null) object.addProperty("italic", style.italic);
            if (style.underlined != null) object.addProperty("underlined", style.underlined);
            if (style.strikethrough != null) object.addProperty("strikethrough", style.strikethrough);
            if (style.obfuscated != null) object.addProperty("obfuscated", style.obfuscated);
            if (style.color != null) object.addProperty("color", style.color.getName());
            if (style.insertion != null) object.add("insertion", context.serialize(style.insertion));
            if (style.clickEvent != null) {
                JsonObject click = new JsonObject();
                click.addProperty("action", style.clickEvent.method_10845().getName());
                click.addProperty("value", style.clickEvent.method_10844());
                object.add("clickEvent", click);
            }
            if (style.hoverEvent != null) object.add("hoverEvent", style.hoverEvent.toJson());
            if (style.font != null) object.addProperty("font", style.font.toString());
            return object;
        }
    }
}
