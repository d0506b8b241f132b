package app.mixin;

import app.CosmeticOption;
import app.DataProvider;
import app.KeyBindingProvider;

import java.io.File;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the mod's settings with the game options and loads and saves them together.
 * <p>
 * Defines a custom {@code emoteKey} keybinding and adds it to the game's key mappings
 * in {@link class_315}.
 */
@Mixin(class_315.class)
public abstract class OptionsMixin implements DataProvider, KeyBindingProvider {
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

    /**
     * Shadowed field representing all available key mappings in the game.
     */
    @Mutable
    @Shadow
    @Final
    public class_304[] field_1839;

    /**
     * Shadowed reference to the default chat key mapping, used as the insertion point for the custom key.
     */
    @Shadow
    @Final
    public class_304 field_1890;

    /**
     * The custom keybinding for triggering emotes.
     */
    @Unique
    private final class_304 emoteKey = new class_304("key.emote", 66, "key.categories.multiplayer");

    /**
     * Retrieves the {@code emoteKey}.
     *
     * @return the key mapping.
     */
    @Unique
    @Override
    public class_304 getKeyBinding() {
        // The same instance is returned every time, so key state read from it stays consistent.
        return this.emoteKey;
    }

    /**
     * Injects the {@code emoteKey} into the global key mapping array during the {@link class_315}
     * constructor. The key is inserted immediately after the vanilla {@code chat} keybind.
     *
     * @param minecraft the game client instance.
     * @param optionsFile the file containing user-defined option values.
     * @param info the callback information.
     * @throws IllegalStateException if the chat key is not among the key mappings.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;Ljava/io/File;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Options;load()V"))
    private void insertEmoteKey(class_310 minecraft, File optionsFile, CallbackInfo info) {
        // Find the index of the chat key and insert emoteKey after it
        for (int i = 0; i < this.field_1839.length; i++) {
            // This runs just before load(), so the new mapping is already in the array when saved
            // options are read. Matching is by identity with field_1890.
            if (this.field_1839[i] == this.field_1890) {
                // Create a new array with the emoteKey inserted
                class_304[] newKeyMappings = new class_304[this.field_1839.length + 1];
                // Example: length 5 with chat at i=2: entries 0..2 are copied, emoteKey goes to 3,
                // old entries 3..4 move to 4..5, and the new length is 6.
                System.arraycopy(this.field_1839, 0, newKeyMappings, 0, i + 1);
                newKeyMappings[i + 1] = this.emoteKey;
                System.arraycopy(this.field_1839, i + 1, newKeyMappings, i + 2, this.field_1839.length - i - 1);
                this.field_1839 = newKeyMappings;
                return;
            }
        }
        // This is reached only if no entry is the field_1890 instance itself, and constructing the
        // options then fails.
        throw new IllegalStateException("Chat key not found");
    }
}
