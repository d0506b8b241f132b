/*
 * Declares getters for GlyphAnimationFrame extras, a flag, a millisecond cycle and a GlyphInfo,
 * plus withExtras returning a class_2583 and JSON serialization.
 */
package app;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import net.minecraft.class_2583;

public interface StyleAccess {
	GlyphAnimationFrame[] getExtras();

	boolean isFlagged();

	long getCycleMillis();

	GlyphInfo getImage();

	class_2583 withExtras(GlyphAnimationFrame[] frames);

	JsonElement serializeStyle(
		class_2583.class_2584 serializer,
		Type type,
		JsonSerializationContext ctx
	);
}
