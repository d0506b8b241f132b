/*
 * Builds a copy of a class_777 whose texture coordinates point into a different class_1058. The
 * constructor remaps a copy of the base's vertex data from the base's own sprite to the new one.
 * It passes the other constructor values through unchanged from the base, and computes
 * class_796.method_3467 from the original vertex data.
 */
package app;

import app.mixin.VertexFormatAccessor;

import java.util.Arrays;

import net.minecraft.class_1058;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_777;
import net.minecraft.class_796;

public final class SpriteQuad extends class_777 {

	public SpriteQuad(class_777 base, class_1058 sprite) {
		super(
			remapVertices(
				base.method_3357(),
				base.method_35788(),
				sprite
			),
			base.method_3359(),
			class_796.method_3467(
				base.method_3357()
			),
			sprite,
			base.method_24874()
		);
	}

	private static int[] remapVertices(
		int[] vertices,
		class_1058 oldSprite,
		class_1058 newSprite
	) {
		// Works on a copy so the base quad's array stays unchanged; only the two UV slots per
		// vertex are overwritten.
		final var newVertices = Arrays.copyOf(
			vertices,
			vertices.length
		);

		// Exactly four vertices are rewritten, and their stride and UV offset always come from
		// class_290.field_1590, not from the base quad.
		for (var vertexIndex = 0; vertexIndex < 4; vertexIndex++) {
			final class_293 format = class_290.field_1590;
			final var vertexOffset = format.method_1359() * vertexIndex;
			// byte offset of the UV element, converted to an int index
			final var uvOffset = ((VertexFormatAccessor) format).getOffsets().getInt(2) / 4;

			// The stored int bits are read as a float U and converted to the old sprite's local
			// 0..16 range. newSprite.method_4580 then maps that value into the new sprite's range,
			// and the result is stored back as raw bits.
			newVertices[vertexOffset + uvOffset] = Float.floatToRawIntBits(
				newSprite.method_4580(
					spriteU(
						oldSprite,
						Float.intBitsToFloat(
							vertices[vertexOffset + uvOffset]
						)
					)
				)
			);

			newVertices[vertexOffset + uvOffset + 1] = Float.floatToRawIntBits(
				newSprite.method_4570(
					spriteV(
						oldSprite,
						Float.intBitsToFloat(
							vertices[vertexOffset + uvOffset + 1]
						)
					)
				)
			);
		}

		return newVertices;
	}

	// maps an atlas U coordinate to the sprite's local 0..16 range
	private static float spriteU(class_1058 sprite, float u) {
		// For example, a sprite spanning U 0.25 to 0.5 with u = 0.375 gives 0.125 / 0.25 * 16 = 8.
		return (u - sprite.method_4594()) / (sprite.method_4577() - sprite.method_4594()) * 16.0f;
	}

	// maps an atlas V coordinate to the sprite's local 0..16 range
	private static float spriteV(class_1058 sprite, float v) {
		return (v - sprite.method_4593()) / (sprite.method_4575() - sprite.method_4593()) * 16.0f;
	}
}
