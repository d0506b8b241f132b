/*
 * Extends style JSON parsing with animated glyph frames and an image glyph, and hands style
 * serialisation to the style itself. During deserialize, just before the style object is built,
 * the handler clears RenderRegistry's two pending slots and fills them from the optional frames
 * and image members. Serialisation is replaced outright by the style's own serializeStyle.
 */
package app.mixin;

import app.GlyphAnimationFrame;
import app.GlyphInfo;
import app.RenderRegistry;
import app.StyleAccess;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import net.minecraft.class_2583;
import net.minecraft.class_3518;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2583.class_2584.class)
public abstract class StyleSerializerMixin {
	@Shadow
	public abstract class_2583 method_10991(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException;

	/**
	 * Runs just before the Style is constructed. Results are handed over through RenderRegistry's
	 * static fields, so each call on a thread overwrites the last.
	 */
	@Inject(
			method = "deserialize(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/network/chat/Style;",
			at = @At(value = "NEW", args = "class=net/minecraft/network/chat/Style")
	)
	private void applyCustomGlyphs(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext, CallbackInfoReturnable<?> cir) {
		// Both slots are cleared first, so a style without frames or image carries nothing over
		// from a previous parse.
		RenderRegistry.pendingFrames.remove();
		RenderRegistry.pendingImage.remove();
		// A non-object element makes getAsJsonObject throw, ending the parse.
		JsonObject json = jsonElement.getAsJsonObject();
		if(json == null) return;
		if (json.has("frames")) {
			JsonArray frames = json.getAsJsonArray("frames");
			// One slot per frame, filled in array order. Each frame's style is parsed by this same
			// handler, which clears the registry, so the frames are handed over after the loop.
			GlyphAnimationFrame[] entries = new GlyphAnimationFrame[frames.size()];
			int i = 0;
			for (JsonElement frame : frames) {
				// character is read without a default. An empty string gives codepoint 0;
				// otherwise the first code point is taken, so a surrogate pair counts as one
				// character.
				String character = class_3518.method_15265((JsonObject) frame, "character");
				int codepoint = character.isEmpty() ? 0 : character.codePointAt(0);
				// Casting an array element that is not an object to JsonObject throws a
				// ClassCastException. Each frame records its codepoint, its parsed style and its
				// delayMillis.
				entries[i++] = new GlyphAnimationFrame(codepoint, this.method_10991(frame, type, jsonDeserializationContext), class_3518.method_15260((JsonObject) frame, "delayMillis"));
			}
			RenderRegistry.pendingFrames.set(entries);
		}
		if (json.has("image")) {
			// Defaults: width and height 8, xOffset 0, yOffset 3, frameCount and frameDelayMillis
			// 0, and advance equal to the width just read. For example, an image with only url and
			// width 12 gives a 12x8 glyph that advances 12. url is read without a default.
			JsonObject imageData = class_3518.method_15296(json, "image");
			int width = class_3518.method_15282(imageData, "width", 8);
			RenderRegistry.pendingImage.set(new GlyphInfo(
					class_3518.method_15265(imageData, "url"),
					width,
					class_3518.method_15282(imageData, "height", 8),
					class_3518.method_15282(imageData, "xOffset", 0),
					class_3518.method_15282(imageData, "yOffset", 3),
					class_3518.method_15282(imageData, "advance", width),
					class_3518.method_15282(imageData, "frameCount", 0),
					class_3518.method_15282(imageData, "frameDelayMillis", 0)
			));
		}
	}

	// Serialization is delegated to the style itself
	@Overwrite
	@Nullable
	public JsonElement method_10990(class_2583 src, Type typeOfSrc, JsonSerializationContext context) {
		// The cast fails for a style that does not implement StyleAccess; whatever serializeStyle
		// returns, null included, is the serialised form.
		return ((StyleAccess) src).serializeStyle((class_2583.class_2584) (Object) this, typeOfSrc, context);
	}
}
