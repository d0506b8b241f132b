/*
 * Turns a JSON chat element into a mutable component, replacing the serializer's method_10871.
 * Primitives become literal text, and arrays are parsed element by element and joined onto the
 * first. Objects take their content from the first key found among text, translate, score,
 * selector, keybind and nbt, then add extra children and a style read from the same object. After
 * styling, a click event whose value starts with EMBED_PREFIX swaps the whole result for a
 * component parsed from the rest of that value.
 */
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

    /**
     * Shadow of the target's helper that reads the optional separator component; the selector and
     * nbt branches both use it.
     */
    @Shadow protected abstract Optional<class_2561> method_36329(Type type, JsonDeserializationContext jsonDeserializationContext, JsonObject jsonObject);

    /**
     * A click value beginning with this text carries URL-encoded component JSON after it, and the
     * prefix's length is cut off before decoding.
     */
    @Unique
    private static final String EMBED_PREFIX = "data:application/vnd.sample-app.chat-component+json,";

    @Overwrite
    public class_5250 method_10871(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (jsonElement.isJsonPrimitive()) {
            // Every primitive is read with getAsString, including numbers and booleans, so 5
            // becomes the text "5".
            return new class_2585(jsonElement.getAsString());
        } else if (!jsonElement.isJsonObject()) {
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                class_5250 component = null;

                for (JsonElement element : jsonArray) {
                    // Each element recurses through this method, and an empty array leaves
                    // component null, which is returned. The first part becomes the root and every
                    // later one goes to its method_10852, so [a, b, c] gives a with b then c
                    // attached.
                    class_5250 part = this.method_10871(element, element.getClass(), jsonDeserializationContext);
                    if (component == null) {
                        component = part;
                    } else {
                        component.method_10852(part);
                    }
                }

                return component;
            } else {
                throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
            }
        } else {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            class_5250 component;
            // Content keys are tested in a fixed order, so an object holding both text and
            // translate becomes literal text and translate is ignored.
            if (jsonObject.has("text")) {
                component = new class_2585(class_3518.method_15265(jsonObject, "text"));
            } else if (jsonObject.has("translate")) {
                String key = class_3518.method_15265(jsonObject, "translate");
                if (jsonObject.has("with")) {
                    JsonArray args = class_3518.method_15261(jsonObject, "with");
                    Object[] objects = new Object[args.size()];

                    for(int i = 0; i < objects.length; ++i) {
                        objects[i] = this.method_10871(args.get(i), type, jsonDeserializationContext);
                        if (objects[i] instanceof class_2585) {
                            class_2585 part = (class_2585)objects[i];
                            // If method_10967 on the literal part's style is true and method_10855
                            // is empty, the argument is stored as method_10993's result rather
                            // than as the component.
                            if (part.method_10866().method_10967() && part.method_10855().isEmpty()) {
                                objects[i] = part.method_10993();
                            }
                        }
                    }

                    component = new class_2588(key, objects);
                } else {
                    component = new class_2588(key);
                }
            } else if (jsonObject.has("score")) {
                JsonObject score = class_3518.method_15296(jsonObject, "score");
                // Both keys must sit inside the nested score object, and a missing one throws
                // before anything is built.
                if (!score.has("name") || !score.has("objective")) {
                    throw new JsonParseException("A score component needs a least a name and an objective");
                }

                component = new class_2578(class_3518.method_15265(score, "name"), class_3518.method_15265(score, "objective"));
            } else if (jsonObject.has("selector")) {
                Optional<class_2561> separator = this.method_36329(type, jsonDeserializationContext, jsonObject);
                component = new class_2579(class_3518.method_15265(jsonObject, "selector"), separator);
            } else if (jsonObject.has("keybind")) {
                component = new class_2572(class_3518.method_15265(jsonObject, "keybind"));
            } else {
                if (!jsonObject.has("nbt")) {
                    throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
                }

                String nbtPath = class_3518.method_15265(jsonObject, "nbt");
                Optional<class_2561> separator = this.method_36329(type, jsonDeserializationContext, jsonObject);
                boolean interpret = class_3518.method_15258(jsonObject, "interpret", false);
                // The nbt source is the first match among block, entity and storage; with none of
                // them the element is rejected.
                if (jsonObject.has("block")) {
                    component = new class_2574.class_2575(nbtPath, interpret, class_3518.method_15265(jsonObject, "block"), separator);
                } else if (jsonObject.has("entity")) {
                    component = new class_2574.class_2576(nbtPath, interpret, class_3518.method_15265(jsonObject, "entity"), separator);
                } else {
                    if (!jsonObject.has("storage")) {
                        throw new JsonParseException("Don't know how to turn " + jsonElement + " into a Component");
                    }

                    component = new class_2574.class_4616(nbtPath, interpret, new class_2960(class_3518.method_15265(jsonObject, "storage")), separator);
                }
            }

            if (jsonObject.has("extra")) {
                JsonArray extra = class_3518.method_15261(jsonObject, "extra");
                // An extra key holding an empty array is an error, not a no-op.
                if (extra.size() <= 0) {
                    throw new JsonParseException("Unexpected empty array of components");
                }

                for(int j = 0; j < extra.size(); ++j) {
                    component.method_10852(this.method_10871(extra.get(j), type, jsonDeserializationContext));
                }
            }

            // The style is read from this same element, so style keys sit beside the content keys
            // rather than in a nested object.
            class_2583 style = jsonDeserializationContext.deserialize(jsonElement, class_2583.class);
            component.method_10862(style);

            class_2558 click = style.method_10970();

            // A click event is checked for an embedded component only when its action equals
            // field_11749.
            if (click != null && click.method_10845() == class_2558.class_2559.field_11749) {
                String url = click.method_10844();

                if (url != null && url.startsWith(EMBED_PREFIX)) {
                    try {
                        // The text after the prefix is URL-decoded as UTF-8, so the prefix
                        // followed by %7B%22text%22%3A%22hi%22%7D yields {"text":"hi"}; plus signs
                        // decode to spaces.
                        String json = URLDecoder.decode(url.substring(EMBED_PREFIX.length()), StandardCharsets.UTF_8);
                        // The embedded JSON replaces everything built so far, including the
                        // content, the extra children and the outer style. style is then reread
                        // from it, so the image check below sees the embedded style.
                        component = class_2561.class_2562.method_10877(json);
                        style = component.method_10866();
                    } catch (Exception e) {
                        // Any failure while decoding or parsing, not only a JSON error, is
                        // rethrown as a JsonParseException with the original as its cause.
                        throw new JsonParseException("Invalid chat component embedded into click event", e);
                    }
                }
            }

            // A style carrying an image collapses the component to a single character
            if (((StyleAccess) style).getImage() != null) {
                // The style is kept but the text becomes "x". This runs after the embed step, so a
                // image on an embedded component also triggers it.
                component = new class_2585("x");
                component.method_10862(style);
            }

            return component;
        }
    }
}
