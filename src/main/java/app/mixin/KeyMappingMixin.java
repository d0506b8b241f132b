package app.mixin;

import app.KeyBindingHolder;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Implements an interface providing access to the bound {@link class_3675.class_306} of a {@link class_304}.
 */
@Mixin(class_304.class)
public abstract class KeyMappingMixin implements KeyBindingHolder {
    /**
     * Shadow field representing the key currently bound to this mapping.
     */
    @Shadow
    private class_3675.class_306 field_1655;

    /**
     * Retrieves the currently bound key for this mapping.
     *
     * @return the bound {@link class_3675.class_306}.
     */
    @Unique
    @Override
    public class_3675.class_306 getBoundKey() {
        // This returns the field itself, so the result follows any rebinding made after the call.
        return this.field_1655;
    }
}
