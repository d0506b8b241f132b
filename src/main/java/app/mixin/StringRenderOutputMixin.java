package app.mixin;

import app.FontExtension;
import app.GlyphAnimationFrame;
import app.GlyphInfo;
import app.RandomHolder;
import app.StyleAccess;

import net.minecraft.class_1159;
import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_377;
import net.minecraft.class_379;
import net.minecraft.class_382;
import net.minecraft.class_384;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5251;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * A mixin that replaces the character processing logic of the font's string render output.
 * A style may carry a list of entries that, picked by a value taken modulo the style's total,
 * replace the character and style, and a style may supply its own glyph.
 */
@Mixin(targets = "net.minecraft.client.gui.Font$StringRenderOutput")
public abstract class StringRenderOutputMixin {
    /**
     * Shadowed field representing the buffer source used for rendering glyphs.
     */
    @Shadow
    @Final
    public class_4597 field_24239;

    /**
     * Shadowed flag indicating whether the text is rendered with a shadow effect.
     */
    @Shadow
    @Final
    private boolean field_24241;

    /**
     * Shadowed factor applied to the color components of a style's color.
     */
    @Shadow
    @Final
    private float field_24242;
    /**
     * Shadowed red color component, used when the style has no color.
     */
    @Shadow
    @Final
    private float field_24243;
    /**
     * Shadowed green color component, used when the style has no color.
     */
    @Shadow
    @Final
    private float field_24244;
    /**
     * Shadowed blue color component, used when the style has no color.
     */
    @Shadow
    @Final
    private float field_24245;
    /**
     * Shadowed alpha/opacity component.
     */
    @Shadow
    @Final
    private float field_24246;
    /**
     * Shadowed matrix representing the current transformation in the pose stack.
     */
    @Shadow
    @Final
    private class_1159 field_24247;
    /**
     * Shadowed display mode for the glyph (e.g., normal, see-through).
     */
    @Shadow
    @Final
    private class_327.class_6415 field_33997;
    /**
     * Shadowed packed light value.
     */
    @Shadow
    @Final
    private int field_24249;

    /**
     * Shadowed current X coordinate for rendering.
     */
    @Shadow
    public float field_24250;
    /**
     * Shadowed current Y coordinate for rendering.
     */
    @Shadow
    public float field_24251;

    /**
     * Shadowed reference to the parent font object.
     */
    @Shadow(aliases = "field_24240")
    @Final
    public class_327 field_24240;

    /**
     * Shadowed method to register a rectangular area for render effects (like underlines).
     *
     * @param rect the effect configuration to add.
     */
    @Shadow
    protected abstract void method_27532(class_382.class_328 rect);

    /**
     * Overwrites the character acceptance method to support replaced characters and custom glyphs.
     *
     * @param glyphIndex   the index of the character in the string.
     * @param currentStyle the style applied to the current character.
     * @param originalChar the raw character code point.
     * @return always {@code true} to continue processing the string.
     */
    @Overwrite
    public boolean accept(int glyphIndex, class_2583 currentStyle, int originalChar) {
        // The cast requires every class_2583 to implement StyleAccess; otherwise a
        // ClassCastException is thrown here.
        var style = (StyleAccess) currentStyle;

        // Pick the entry whose range contains the current value; a zero character skips the glyph
        if (style.getExtras() != null && !style.isFlagged()) {
            // The entries' getDelayMillis values are laid end to end as ranges from zero. Example:
            // delays 100 and 200, cycle 300, position 250: the first range ends at 100, and 250 < 300
            // picks the second entry. A value past the summed delays matches no entry and leaves
            // the character and style as they were. A cycle of zero throws ArithmeticException, and
            // the floor modulus keeps a negative clock in [0, cycleMillis) too.
            long cyclePosition = Math.floorMod(RandomHolder.instance.getTimeMillis(), style.getCycleMillis());
            long offset = 0;

            for (GlyphAnimationFrame extra : style.getExtras()) {
                if (cyclePosition < offset + extra.getDelayMillis()) {
                    originalChar = extra.getCharacter();

                    // A zero character uses up this position without drawing, advancing x or
                    // adding decorations.
                    if (originalChar == 0) {
                        return true;
                    }

                    // The current style is reassigned, and the cast view is taken again, so the
                    // font lookup and the color below use the replacement.
                    currentStyle = extra.getStyle().method_27702(currentStyle);
                    style = (StyleAccess) currentStyle;
                    break;
                }

                offset += extra.getDelayMillis();
            }
        }

        class_379 glyph;
        // The sprite is looked up by the font id of the possibly replaced style.
        class_377 font = ((FontExtension) field_24240).getSprite(currentStyle.method_27708());
        GlyphInfo styleGlyph = style.getImage();
        class_382 baker;

        // A style-supplied glyph bypasses the per-character lookup. If its source has no baked
        // glyph, the font's glyph for code point 32, a space, is used.
        if (styleGlyph != null) {
            glyph = styleGlyph;
            baker = styleGlyph.getGlyphRenderer().currentFrame();

            if (baker == null) {
                baker = font.method_2014(32);
            }
        } else {
            glyph = font.method_2011(originalChar);
            // Spaces (code point 32) never take the method_2013 path, even when the method_10987
            // flag is set.
            baker = currentStyle.method_10987() && originalChar != 32 ? font.method_2013(glyph) : font.method_2014(originalChar);
        }
        boolean bold = currentStyle.method_10984();
        float alpha = this.field_24246;
        class_5251 color = currentStyle.method_10973();
        float red;
        float green;
        float blue;

        if (color != null) {
            // Unpacks 0xRRGGBB and scales each channel by field_24242. Example: 0xFF8000 with
            // factor 1 gives 1.0, about 0.502, and 0.0.
            int rgb = color.method_27716();
            red = (rgb >> 16 & 255) / 255.0F * this.field_24242;
            green = (rgb >> 8 & 255) / 255.0F * this.field_24242;
            blue = (rgb & 255) / 255.0F * this.field_24242;
        } else {
            red = this.field_24243;
            green = this.field_24244;
            blue = this.field_24245;
        }
        // A class_384 baker draws nothing here, but the advance and the decorations below still
        // apply.
        if (!(baker instanceof class_384)) {
            float boldOffset = bold ? glyph.method_16799() : 0.0F;
            float shadowOffset = field_24241 ? glyph.method_16800() : 0.0F;

            class_4588 vertexConsumer = field_24239.getBuffer(baker.method_24045(field_33997));

            ((FontExtension) field_24240).renderModel(baker, bold, currentStyle.method_10966(), boldOffset, field_24250 + shadowOffset,
                    field_24251 + shadowOffset, field_24247, vertexConsumer, red, green, blue, alpha, field_24249);
        }
        float advance = glyph.method_16798(bold);
        // Decorations move by 1 when shadowed, matching the shadow copy.
        float textShadowOffset = field_24241 ? 1.0F : 0.0F;

        if (currentStyle.method_10986()) {
            // A 1-unit-high band with its lower edge at y+4.5, running from x-1 to x+advance.
            this.method_27532(new class_382.class_328(field_24250 + textShadowOffset - 1.0F, field_24251 + textShadowOffset + 4.5F, field_24250 + textShadowOffset + advance, field_24251 + textShadowOffset + 4.5F - 1.0F, 0.01F, red, green, blue, alpha));
        }

        if (currentStyle.method_10965()) {
            // The same band with its lower edge at y+9.
            this.method_27532(new class_382.class_328(field_24250 + textShadowOffset - 1.0F, field_24251 + textShadowOffset + 9.0F, field_24250 + textShadowOffset + advance, field_24251 + textShadowOffset + 9.0F - 1.0F, 0.01F, red, green, blue, alpha));
        }
        // The advance uses the bold-dependent width, so bold text spaces wider.
        this.field_24250 += advance;

        return true;
    }
}
