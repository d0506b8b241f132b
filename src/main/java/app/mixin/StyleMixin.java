package app.mixin;

import app.GlyphAnimationFrame;
import app.GlyphInfo;
import app.RenderRegistry;
import app.StyleAccess;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import net.minecraft.class_2558;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5251;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Every style carries StyleAccess's animation frames and image. The parser hands them over through
 * RenderRegistry just before it builds a style, and the game's withers carry them over to the style
 * they make.
 */
@Mixin(class_2583.class)
public abstract class StyleMixin implements StyleAccess {
	@Shadow @Final @Nullable private class_5251 color;
	@Shadow @Final @Nullable private Boolean bold;
	@Shadow @Final @Nullable private Boolean italic;
	@Shadow @Final @Nullable private Boolean underlined;
	@Shadow @Final @Nullable private Boolean strikethrough;
	@Shadow @Final @Nullable private Boolean obfuscated;
	@Shadow @Final @Nullable private class_2558 clickEvent;
	@Shadow @Final @Nullable private class_2568 hoverEvent;
	@Shadow @Final @Nullable private String insertion;
	@Shadow @Final @Nullable private class_2960 font;

	@Unique
	private GlyphAnimationFrame[] extras;
	@Unique
	private GlyphInfo image;

	/**
	 * Takes what the parser on this thread handed over and empties the handover, so that only the
	 * style the parser builds gets it, not every style the game makes after it or on another thread.
	 */
	@Inject(method = "<init>", at = @At("RETURN"))
	private void takeExtras(CallbackInfo ci) {
		extras = RenderRegistry.pendingFrames.get();
		image = RenderRegistry.pendingImage.get();
		RenderRegistry.pendingFrames.remove();
		RenderRegistry.pendingImage.remove();
	}

	/** The style a wither makes keeps this style's frames and image. */
	@Inject(method = {"method_10977", "method_10958", "method_10949", "method_27704"}, at = @At("RETURN"))
	private void carryExtras(CallbackInfoReturnable<class_2583> cir) {
		StyleMixin made = (StyleMixin) (Object) cir.getReturnValue();
		made.extras = extras;
		made.image = image;
	}

	/** Applied onto a parent, a style without frames or an image takes the parent's. */
	@Inject(method = "method_27702", at = @At("RETURN"))
	private void carryExtrasOnto(class_2583 parent, CallbackInfoReturnable<class_2583> cir) {
		StyleMixin made = (StyleMixin) (Object) cir.getReturnValue();
		StyleAccess from = (StyleAccess) parent;
		made.extras = extras != null ? extras : from.getExtras();
		made.image = image != null ? image : from.getImage();
	}

	@Override
	public GlyphAnimationFrame[] getExtras() {
		return extras;
	}

	/** Nothing flags a style, so every style with frames is animated. */
	@Override
	public boolean isFlagged() {
		return false;
	}

	/** The frames' delays added up: one round of the animation, in milliseconds. */
	@Override
	public long getCycleMillis() {
		long cycleMillis = 0L;
		for (GlyphAnimationFrame frame : extras) {
			cycleMillis += frame.getDelayMillis();
		}
		return cycleMillis;
	}

	@Override
	public GlyphInfo getImage() {
		return image;
	}

	/** A copy of this style, its image too, that carries the given frames. */
	@Override
	public class_2583 withExtras(GlyphAnimationFrame[] frames) {
		class_2583 copy = ((class_2583) (Object) this).method_27704(font);
		((StyleMixin) (Object) copy).extras = frames;
		return copy;
	}

	/**
	 * Writes what the game's writer writes, then the frames (each its character, delay and the keys
	 * of its own style) and the image with every number the parser reads. A style with none of them
	 * writes null, as the game's empty style does.
	 */
	@Override
	@Nullable
	public JsonElement serializeStyle(class_2583.class_2584 serializer, Type type, JsonSerializationContext ctx) {
		JsonObject json = new JsonObject();
		if (bold != null) json.addProperty("bold", bold);
		if (italic != null) json.addProperty("italic", italic);
		if (underlined != null) json.addProperty("underlined", underlined);
		if (strikethrough != null) json.addProperty("strikethrough", strikethrough);
		if (obfuscated != null) json.addProperty("obfuscated", obfuscated);
		if (color != null) json.addProperty("color", color.getName());
		if (insertion != null) json.add("insertion", ctx.serialize(insertion));
		if (clickEvent != null) {
			JsonObject click = new JsonObject();
			click.addProperty("action", clickEvent.method_10845().getName());
			click.addProperty("value", clickEvent.method_10844());
			json.add("clickEvent", click);
		}
		if (hoverEvent != null) json.add("hoverEvent", hoverEvent.toJson());
		if (font != null) json.addProperty("font", font.toString());
		if (extras != null) {
			JsonArray frames = new JsonArray();
			for (GlyphAnimationFrame extra : extras) {
				JsonElement style = serializer.method_10990(extra.getStyle(), type, ctx);
				JsonObject frame = style != null ? style.getAsJsonObject() : new JsonObject();
				// A character of 0 is read from an empty string.
				frame.addProperty("character", extra.getCharacter() == 0 ? "" : Character.toString(extra.getCharacter()));
				frame.addProperty("delayMillis", extra.getDelayMillis());
				frames.add(frame);
			}
			json.add("frames", frames);
		}
		if (image != null) {
			// GlyphInfo keeps the image's width and height as x and y, its offsets as width and
			// height, and its frame count and delay as the bearings.
			JsonObject data = new JsonObject();
			data.addProperty("url", image.getUrl());
			data.addProperty("width", image.getX());
			data.addProperty("height", image.getY());
			data.addProperty("xOffset", image.getWidth());
			data.addProperty("yOffset", image.getHeight());
			data.addProperty("advance", (int) image.getAdvance());
			data.addProperty("frameCount", image.getFrameCount());
			data.addProperty("frameDelayMillis", image.getFrameDelayMillis());
			json.add("image", data);
		}
		return json.size() == 0 ? null : json;
	}
}
