package app.mixin;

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
}
