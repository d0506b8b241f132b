// Stand-in for Minecraft's JsonUnbakedModel: a block model's elements and display transforms, parsed from its JSON.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_793 {
    private static final List<String> SIDES = List.of("down", "up", "north", "south", "west", "east");

    private final List<class_785> field_4253;
    private final class_809 field_4250;

    public class_793(List<class_785> elements, class_809 transformations) {
        this.field_4253 = elements;
        this.field_4250 = transformations;
    }

    /** Parses the elements (corners, faces with uv and uv rotation, rotation about an origin in sixteenths) and the head display transform. */
    public static class_793 method_3430(String json) {
        JsonObject model = class_3518.method_15285(json);
        List<class_785> elements = new ArrayList<>();
        for (JsonElement item : model.has("elements") ? class_3518.method_15261(model, "elements") : new JsonArray()) {
            JsonObject element = item.getAsJsonObject();
            Map<class_2350, class_783> faces = new EnumMap<>(class_2350.class);
            for (Map.Entry<String, JsonElement> face : class_3518.method_15296(element, "faces").entrySet()) {
                JsonObject data = face.getValue().getAsJsonObject();
                float[] uv = floats(data, "uv");
                faces.put(class_2350.values()[SIDES.indexOf(face.getKey())], new class_783(new class_787(uv, class_3518.method_15282(data, "rotation", 0))));
            }
            class_789 rotation = null;
            if (element.has("rotation")) {
                JsonObject data = class_3518.method_15296(element, "rotation");
                class_1160 origin = vec(data, "origin", null);
                origin.method_4942(0.0625F);
                rotation = new class_789(origin, class_2350.class_2351.values()["xyz".indexOf(class_3518.method_15265(data, "axis"))],
                        data.get("angle").getAsFloat(), class_3518.method_15258(data, "rescale", false));
            }
            elements.add(new class_785(vec(element, "from", null), vec(element, "to", null), faces, rotation));
        }
        Map<class_809.class_811, class_804> display = new EnumMap<>(class_809.class_811.class);
        if (model.has("display") && class_3518.method_15296(model, "display").has("head")) {
            JsonObject head = class_3518.method_15296(class_3518.method_15296(model, "display"), "head");
            class_1160 translation = vec(head, "translation", new class_1160());
            translation.method_4942(0.0625F);
            display.put(class_809.class_811.field_4316, new class_804(vec(head, "rotation", new class_1160()), translation, vec(head, "scale", new class_1160(1.0F, 1.0F, 1.0F))));
        }
        return new class_793(elements, new class_809(display));
    }

    private static float[] floats(JsonObject object, String key) {
        JsonArray array = class_3518.method_15261(object, key);
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private static class_1160 vec(JsonObject object, String key, class_1160 fallback) {
        if (!object.has(key) && fallback != null) {
            return fallback;
        }
        float[] values = floats(object, key);
        return new class_1160(values[0], values[1], values[2]);
    }

    public List<class_785> method_3433() {
        return field_4253;
    }

    public class_809 method_3443() {
        return field_4250;
    }
}
