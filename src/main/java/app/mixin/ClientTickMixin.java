package app.mixin;

import app.KeyBindingProvider;
import app.PageSelectScreen;
import app.PlayTimeTracker;
import app.RandomHolder;

import net.minecraft.class_156;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class ClientTickMixin {

    /**
     * Tracker state is reset at the head of every client tick, so anything it collects covers one
     * tick at most.
     */
    @Inject(method = "runTick(Z)V", at = @At(value = "HEAD"))
    private void onRunTick(boolean bl, CallbackInfo ci) {
        RandomHolder.tracker.resetAll();
        // runTick renders one frame: the FPS report is fed its time.
        PlayTimeTracker.INSTANCE.accumulate(class_156.method_648());
        PlayTimeTracker.INSTANCE.advance(class_156.method_648());
    }

    /** Where the game handles its keys in play: each press of the emote key opens the emote wheel. */
    @Inject(method = "handleKeybinds()V", at = @At(value = "HEAD"))
    private void onHandleKeybinds(CallbackInfo ci) {
        while (((KeyBindingProvider) class_310.method_1551().field_1690).getKeyBinding().method_1436()) {
            class_310.method_1551().method_1507(new PageSelectScreen());
        }
    }
}
