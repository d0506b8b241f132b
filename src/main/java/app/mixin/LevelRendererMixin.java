package app.mixin;

import app.ActiveSoundHolder;

import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Provides access to the internal map of sounds by position within the {@link class_761}.
 */
@Mixin(class_761.class)
public abstract class LevelRendererMixin implements ActiveSoundHolder {
    /**
     * Shadowed map containing the sound instances and their corresponding positions.
     */
    @Shadow
    @Final
    private Map<class_2338, class_1113> field_4119;

    /**
     * Returns the map of sounds managed by the renderer.
     *
     * @return a mapping of {@link class_2338} and their associated {@link class_1113}.
     */
    @Unique
    @Override
    public Map<class_2338, class_1113> getActiveSounds() {
        // This returns the renderer's own map, so changes made by a caller affect the renderer
        // directly.
        return this.field_4119;
    }
}
