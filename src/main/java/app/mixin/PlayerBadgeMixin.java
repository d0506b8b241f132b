package app.mixin;

import app.CosmeticNameCache;
import app.RandomHolder;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// The badge before the display name of a player who uses the mod
@Mixin(class_1657.class)
public abstract class PlayerBadgeMixin {
    @Shadow
    public abstract GameProfile method_7334();

    @Inject(method = "getDisplayName()Lnet/minecraft/network/chat/Component;", at = @At("RETURN"), cancellable = true)
    private void badge(CallbackInfoReturnable<class_2561> info) {
        if (RandomHolder.instance.cachedNames.contains(method_7334().getName())) {
            info.setReturnValue(CosmeticNameCache.decorate(info.getReturnValue()));
        }
    }
}
