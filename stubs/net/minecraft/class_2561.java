// Stand-in for Minecraft's Text: a styled text node with siblings, and its Gson (de)serializer for the game's chat JSON.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface class_2561 extends class_5348 {
    class_2583 method_10866();

    List<class_2561> method_10855();

    /** This node's own text, without its siblings. */
    String asString();

    @Override
    default <T> Optional<T> visit(class_5348.StyledVisitor<T> visitor, class_2583 parent) {
        class_2583 style = method_10866().method_27702(parent);
        Optional<T> result = visitor.accept(style, asString());
        if (result.isPresent()) {
            return result;
        }
        for (class_2561 sibling : method_10855()) {
            result = sibling.visit(visitor, style);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    class class_2562 implements JsonDeserializer<class_5250>, JsonSerializer<class_2561> {
        // Not final: a test puts the serializers in that carry the mod's mixins, as the game's have them.
        private static Gson GSON = new GsonBuilder().disableHtmlEscaping()
                .registerTypeHierarchyAdapter(class_2561.class, new class_2562())
                .registerTypeHierarchyAdapter(class_2583.class, new class_2583.class_2584())
                .create();

        public static class_5250 method_10877(String json) {
            return GSON.fromJson(json, class_5250.class);
        }

        static class_5250 fromJson(JsonElement json) {
            return GSON.fromJson(json, class_5250.class);
        }

        public static String toJson(class_2561 text) {
            return GSON.toJson(text, class_2561.class);
        }

        static JsonElement toJsonTree(class_2561 text) {
            return GSON.toJsonTree(text, class_2561.class);
        }

        @Override
        public class_5250 deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return method_10871(json, type, context);
        }

        public class_5250 method_10871(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                return new class_2585(json.getAsString());
            }
            if (json.isJsonArray()) {
                class_5250 root = null;
                for (JsonElement element : json.getAsJsonArray()) {
                    class_5250 part = method_10871(element, element.getClass(), context);
                    if (root == null) {
                        root = part;
                    } else {
                        root.method_10852(part);
                    }
                }
                return root;
            }
            if (!json.isJsonObject()) {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            JsonObject object = json.getAsJsonObject();
            class_5250 text;
            if (object.has("text")) {
                text = new class_2585(class_3518.method_15265(object, "text"));
            } else if (object.has("translate")) {
                String key = class_3518.method_15265(object, "translate");
                if (object.has("with")) {
                    JsonArray with = class_3518.method_15261(object, "with");
                    Object[] args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        class_5250 arg = method_10871(with.get(i), type, context);
                        args[i] = arg instanceof class_2585 literal && literal.method_10866().method_10967() && literal.method_10855().isEmpty()
                                ? literal.method_10993() : arg;
                    }
                    text = new class_2588(key, args);
                } else {
                    text = new class_2588(key);
                }
            } else if (object.has("score")) {
                JsonObject score = class_3518.method_15296(object, "score");
                if (!score.has("name") || !score.has("objective")) {
                    throw new JsonParseException("A score component needs a least a name and an objective");
                }
                text = new class_2578(class_3518.method_15265(score, "name"), class_3518.method_15265(score, "objective"));
            } else if (object.has("selector")) {
                text = new class_2579(class_3518.method_15265(object, "selector"), method_36329(type, context, object));
            } else if (object.has("keybind")) {
                text = new class_2572(class_3518.method_15265(object, "keybind"));
            } else if (object.has("nbt")) {
                String path = class_3518.method_15265(object, "nbt");
                Optional<class_2561> separator = method_36329(type, context, object);
                boolean interpret = class_3518.method_15258(object, "interpret", false);
                if (object.has("block")) {
                    text = new class_2574.class_2575(path, interpret, class_3518.method_15265(object, "block"), separator);
                } else if (object.has("entity")) {
                    text = new class_2574.class_2576(path, interpret, class_3518.method_15265(object, "entity"), separator);
                } else if (object.has("storage")) {
                    text = new class_2574.class_4616(path, interpret, new class_2960(class_3518.method_15265(object, "storage")), separator);
                } else {
                    throw new JsonParseException("Don't know how to turn " + json + " into a Component");
                }
            } else {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            if (object.has("extra")) {
                JsonArray extra = class_3518.method_15261(object, "extra");
                if (extra.size() <= 0) {
                    throw new JsonParseException("Unexpected empty array of components");
                }
                for (JsonElement element : extra) {
                    text.method_10852(method_10871(element, type, context));
                }
            }
            text.method_10862(context.deserialize(json, class_2583.class));
            return text;
        }

        protected Optional<class_2561> method_36329(Type type, JsonDeserializationContext context, JsonObject object) {
            return object.has("separator") ? Optional.of(method_10871(object.get("separator"), type, context)) : Optional.empty();
        }

        @Override
        public JsonElement serialize(class_2561 text, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            if (!text.method_10866().method_10967()) {
                JsonElement style = context.serialize(text.method_10866());
                if (style != null && style.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject().entrySet()) {
                        object.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (!text.method_10855().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 sibling : text.method_10855()) {
                    extra.add(serialize(sibling, sibling.getClass(), context));
                }
                object.add("extra", extra);
            }
            if (text instanceof class_2585 literal) {
                object.addProperty("text", literal.method_10993());
            } else if (text instanceof class_2588 translatable) {
                object.addProperty("translate", translatable.method_11022());
                Object[] args = translatable.getArgs();
                if (args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : args) {
                        with.add(arg instanceof class_2561 argText ? serialize(argText, argText.getClass(), context) : new JsonPrimitive(String.valueOf(arg)));
                    }
                    object.add("with", with);
                }
            } else if (text instanceof class_2578 score) {
                JsonObject scoreObject = new JsonObject();
                scoreObject.addProperty("name", score.getName());
                scoreObject.addProperty("objective", score.getObjective());
                object.add("score", scoreObject);
            } else if (text instanceof class_2579 selector) {
                object.addProperty("selector", selector.getPattern());
                addSeparator(object, selector.getSeparator(), context);
            } else if (text instanceof class_2572 keybind) {
                object.addProperty("keybind", keybind.getKey());
            } else if (text instanceof class_2574 nbt) {
                object.addProperty("nbt", nbt.getPath());
                object.addProperty("interpret", nbt.shouldInterpret());
                addSeparator(object, nbt.getSeparator(), context);
                if (nbt instanceof class_2574.class_2575 block) {
                    object.addProperty("block", block.getPos());
                } else if (nbt instanceof class_2574.class_2576 entity) {
                    object.addProperty("entity", entity.getSelector());
                } else if (nbt instanceof class_2574.class_4616 storage) {
                    object.addProperty("storage", storage.getId().toString());
                }
            } else {
                throw new IllegalArgumentException("Don't know how to serialize " + text + " as a Component");
            }
            return object;
        }

        private void addSeparator(JsonObject object, Optional<class_2561> separator, JsonSerializationContext context) {
            separator.ifPresent(sep -> object.add("separator", serialize(sep, sep.getClass(), context)));
        }
    }
}
