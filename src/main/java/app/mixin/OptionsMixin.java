package app.mixin;

import app.CosmeticOption;
import app.DataProvider;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Keeps the mod's settings with the game options and loads and saves them together
@Mixin(class_315.class)
public abstract class OptionsMixin implements DataProvider {
    @Unique
    private final CosmeticOption modSettings = new CosmeticOption();

    @Override
    @Unique
    public CosmeticOption provideData() { return modSettings; }

    /**
     * Runs at the head of load, so mod settings load before the vanilla options.
     */
    @Inject(method = "load()V", at = @At("HEAD"))
    private void loadModSettings(CallbackInfo info) { modSettings.load(); }

    /**
     * Runs at the head of save, so mod settings are written before the vanilla options.
     */
    @Inject(method = "save()V", at = @At("HEAD"))
    private void saveModSettings(CallbackInfo info) { modSettings.save(); }
}
