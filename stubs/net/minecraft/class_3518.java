// Stand-in for Minecraft's JsonHelper: typed reads of JSON object members (with or without defaults) and strict parsing, over Gson.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.StringReader;

public class class_3518 {
    public static String method_15265(JsonObject object, String key) {
        JsonElement element = require(object, key, "a string");
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + typeOf(element));
        }
        return element.getAsString();
    }

    public static int method_15260(JsonObject object, String key) {
        return asInt(require(object, key, "an int"), key);
    }

    public static int method_15282(JsonObject object, String key, int defaultValue) {
        return object.has(key) ? asInt(object.get(key), key) : defaultValue;
    }

    public static boolean method_15258(JsonObject object, String key, boolean defaultValue) {
        if (!object.has(key)) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException("Expected " + key + " to be a Boolean, was " + typeOf(element));
        }
        return element.getAsBoolean();
    }

    public static JsonObject method_15296(JsonObject object, String key) {
        JsonElement element = require(object, key, "a JsonObject");
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + typeOf(element));
        }
        return element.getAsJsonObject();
    }

    public static JsonArray method_15261(JsonObject object, String key) {
        JsonElement element = require(object, key, "a JsonArray");
        if (!element.isJsonArray()) {
            throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + typeOf(element));
        }
        return element.getAsJsonArray();
    }

    /** Parses a whole string, strictly, as a JSON object. */
    public static JsonObject method_15285(String json) {
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            if (!element.isJsonObject()) {
                throw new JsonSyntaxException("Expected a JsonObject, was " + typeOf(element));
            }
            return element.getAsJsonObject();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    private static JsonElement require(JsonObject object, String key, String expected) {
        JsonElement element = object.get(key);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + expected);
        }
        return element;
    }

    private static int asInt(JsonElement element, String key) {
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + typeOf(element));
        }
        return element.getAsInt();
    }

    private static String typeOf(JsonElement element) {
        if (element == null || element.isJsonNull()) return "null";
        if (element.isJsonArray()) return "an array";
        if (element.isJsonObject()) return "an object";
        var primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) return "a number";
        if (primitive.isBoolean()) return "a boolean";
        return "a string";
    }
}
