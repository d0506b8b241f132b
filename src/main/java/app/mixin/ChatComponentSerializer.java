package app.mixin;

import app.StyleAccess;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2572;
import net.minecraft.class_2574;
import net.minecraft.class_2578;
import net.minecraft.class_2579;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_2561.class_2562.class)
public abstract class ChatComponentSerializer {

    @Shadow protected abstract Optional<class_2561> method_36329(Type type, JsonDeserializationContext jsonDeserializationContext, JsonObject jsonObject);

    @Unique
    private static final String EMBED_PREFIX = "data:application/vnd.sample-app.chat-component+json,";

    /**
     * Builds a component from JSON. A click event carrying EMBED_PREFIX replaces the whole
     * component with one parsed from its value, and a style with a font collapses it.
     */
    @Overwrite
    public class_5250 method_10871(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Primitives become plain text through getAsString, so numbers and booleans become their
        // text.
        if (jsonElement.isJsonPrimitive()) {
            return new class_2585(jsonElement.getAsString());
        } else if (!jsonElement.isJsonObject()) {
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                // The first element becomes the root and later ones are appended as siblings. An
                // empty array returns null.
                class_5250 component = null;

                for (JsonElement jsonElement2 : jsonArray) {
                    class_5250 component2 = this.method_10871(jsonElement2, jsonElement2.getClass(), jsonDeserializationContext);
                    if (component == null) {
                        component = component2;
                    } else {
                        component.method_10852(component2);
                    }
                }

                return component;
            } else {
                throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
            }
        } else {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            class_5250 component;
            // Content keys are checked in order: text, translate, score, selector, keybind, nbt.
            // The first one present wins and the rest are ignored.
            if (jsonObject.has("text")) {
                component = new class_2585(class_3518.method_15265(jsonObject, "text"));
            } else if (jsonObject.has("translate")) {
                String string = class_3518.method_15265(jsonObject, "translate");
                if (jsonObject.has("with")) {
                    JsonArray jsonArray2 = class_3518.method_15261(jsonObject, "with");
                    Object[] objects = new Object[jsonArray2.size()];

                    for(int i = 0; i < objects.length; ++i) {
                        objects[i] = this.method_10871(jsonArray2.get(i), type, jsonDeserializationContext);
                        // An argument that is plain text, with an empty style and no siblings, is
                        // stored as its bare string.
                        if (objects[i] instanceof class_2585) {
                            class_2585 component2 = (class_2585)objects[i];
                            if (component2.method_10866().method_10967() && component2.method_10855().isEmpty()) {
                                objects[i] = component2.method_10993();
                            }
                        }
                    }

                    component = new class_2588(string, objects);
                } else {
                    component = new class_2588(string);
                }
            } else if (jsonObject.has("score")) {
                JsonObject jsonObject2 = class_3518.method_15296(jsonObject, "score");
                if (!jsonObject2.has("name") || !jsonObject2.has("objective")) {
                    throw new JsonParseException("A score component needs a least a name and an objective");
                }

                component = new class_2578(class_3518.method_15265(jsonObject2, "name"), class_3518.method_15265(jsonObject2, "objective"));
            } else if (jsonObject.has("selector")) {
                Optional<class_2561> optional = this.method_36329(type, jsonDeserializationContext, jsonObject);
                component = new class_2579(class_3518.method_15265(jsonObject, "selector"), optional);
            } else if (jsonObject.has("keybind")) {
                component = new class_2572(class_3518.method_15265(jsonObject, "keybind"));
            } else {
                if (!jsonObject.has("nbt")) {
                    throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
                }

                String string2 = class_3518.method_15265(jsonObject, "nbt");
                Optional<class_2561> optional2 = this.method_36329(type, jsonDeserializationContext, jsonObject);
                boolean bl = class_3518.method_15258(jsonObject, "interpret", false);
                // The nbt source is taken from block, then entity, then storage. If none is
                // present, parsing throws.
                if (jsonObject.has("block")) {
                    component = new class_2574.class_2575(string2, bl, class_3518.method_15265(jsonObject, "block"), optional2);
                } else if (jsonObject.has("entity")) {
                    component = new class_2574.class_2576(string2, bl, class_3518.method_15265(jsonObject, "entity"), optional2);
                } else {
                    if (!jsonObject.has("storage")) {
                        throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
                    }

                    component = new class_2574.class_4616(string2, bl, new class_2960(class_3518.method_15265(jsonObject, "storage")), optional2);
                }
            }

            if (jsonObject.has("extra")) {
                JsonArray jsonArray3 = class_3518.method_15261(jsonObject, "extra");
                // An empty extra array is rejected. The entries are appended in order.
                if (jsonArray3.size() <= 0) {
                    throw new JsonParseException("Unexpected empty array of components");
                }

                for(int j = 0; j < jsonArray3.size(); ++j) {
                    component.method_10852(this.method_10871(jsonArray3.get(j), type, jsonDeserializationContext));
                }
            }

            // The style is read from the same object, so style keys sit beside the content keys.
            class_2583 style = (class_2583)jsonDeserializationContext.deserialize(jsonElement, class_2583.class);
            component.method_10862(style);

            class_2558 click = style.method_10970();

            // For this click action only, a value starting with EMBED_PREFIX is URL-decoded as
            // UTF-8 and parsed. The result replaces the component built above, including its
            // extras and style. Any failure is rethrown as JsonParseException. URLDecoder turns
            // '+' into a space.
            if (click != null && click.method_10845() == class_2558.class_2559.field_11749) {
                String url = click.method_10844();

                if (url != null && url.startsWith(EMBED_PREFIX)) {
                    try {
                        String json = URLDecoder.decode(url.substring(EMBED_PREFIX.length()), StandardCharsets.UTF_8);
                        component = class_2561.class_2562.method_10877(json);
                        style = component.method_10866();
                    } catch (Exception e) {
                        throw new JsonParseException("Invalid chat component embedded into click event", e);
                    }
                }
            }

            // A style carrying a font collapses the component to a single character
            if (((StyleAccess) style).getFont() != null) {
                // The style is kept but the text becomes "x". This runs after the embed step, so a
                // font on an embedded component also triggers it.
                component = new class_2585("x");
                component.method_10862(style);
            }

            return component;
        }
    }
}
