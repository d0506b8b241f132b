package app.mixin;

import app.RandomHolder;

import net.minecraft.class_310;
import net.minecraft.class_320;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The local account's id, taken from the client's session when the game starts
@Mixin(class_310.class)
public abstract class AccountIdMixin {
    @Shadow
    public abstract class_320 method_1548();

    @Inject(method = "<init>", at = @At("TAIL"))
    private void rememberAccount(CallbackInfo info) {
        RandomHolder.instance.playerId = method_1548().method_1677().getId();
    }
}
