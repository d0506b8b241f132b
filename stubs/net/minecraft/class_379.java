// Stand-in for Minecraft's Glyph: a character's advance, with the extra offsets used for bold and shadowed drawing.
package net.minecraft;

public interface class_379 {
    /** Plain advance of the glyph (named as the mod's own glyph class implements it). */
    float getAdvance();

    default float method_16798(boolean bold) {
        return getAdvance() + (bold ? method_16799() : 0.0F);
    }

    default float method_16799() {
        return 1.0F;
    }

    default float method_16800() {
        return 1.0F;
    }
}
