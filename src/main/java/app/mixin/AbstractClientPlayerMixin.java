package app.mixin;

import app.BackpackPartsData;
import app.BackpackRenderer;
import app.CapeSkin;
import app.CosmeticNameCache;
import app.ModelAnimator;
import app.PackUpdate;
import app.SettingsAccess;
import app.SkinInfo;
import app.SkinLoader;

import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps a player's cosmetic parts and running emote, and answers the player's cape and skin
 * getters from them. A part that is not set leaves the game's answer.
 */
@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin implements SettingsAccess {
    @Unique private CapeSkin cape;
    @Unique private BackpackPartsData hat;
    @Unique private BackpackRenderer backpack;
    @Unique private SkinInfo skin;
    @Unique private ModelAnimator emoteAnimator;

    @Override
    @Unique
    public CapeSkin getCape() { return cape; }

    @Override
    @Unique
    public BackpackPartsData getHat() { return hat; }

    @Override
    @Unique
    public BackpackRenderer getBackpack() { return backpack; }

    @Override
    @Unique
    public void setCape(CapeSkin cape) { this.cape = cape; }

    @Override
    @Unique
    public void setHat(BackpackPartsData hat) { this.hat = hat; }

    @Override
    @Unique
    public void setBackpack(BackpackRenderer backpack) { this.backpack = backpack; }

    @Override
    @Unique
    public void setSkin(SkinInfo skin) { this.skin = skin; }

    @Override
    @Unique
    public void setEmote(PackUpdate emote, @Nullable String id) { this.emoteAnimator = new ModelAnimator(emote); }

    /**
     * A stopped emote is dropped, as the preview model drops its own, so it no longer moves the
     * player.
     */
    @Override
    @Unique
    public ModelAnimator getEmoteAnimator() {
        if (emoteAnimator != null && !emoteAnimator.isRunning()) {
            emoteAnimator = null;
        }
        return emoteAnimator;
    }

    // A player's cosmetics, and whether the player uses the mod, are asked for as the player is made
    @Inject(method = "<init>", at = @At("TAIL"))
    private void loadCosmetics(CallbackInfo info) {
        SkinLoader.loadCosmetics((class_742) (Object) this);
        CosmeticNameCache.cacheForPlayer((class_742) (Object) this);
    }

    @Inject(method = "isCapeLoaded()Z", at = @At("HEAD"), cancellable = true)
    private void hasCape(CallbackInfoReturnable<Boolean> info) {
        if (cape != null) info.setReturnValue(true);
    }

    @Inject(method = "getCloakTextureLocation()Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true)
    private void capeTexture(CallbackInfoReturnable<class_2960> info) {
        if (cape != null) info.setReturnValue(cape.getCurrentTexture());
    }

    @Inject(method = "getSkinTextureLocation()Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true)
    private void skinTexture(CallbackInfoReturnable<class_2960> info) {
        if (skin != null) info.setReturnValue(skin.getTexture());
    }

    // The game picks the slim or wide player model by this name
    @Inject(method = "getModelName()Ljava/lang/String;", at = @At("HEAD"), cancellable = true)
    private void skinModel(CallbackInfoReturnable<String> info) {
        if (skin != null) info.setReturnValue(skin.isSlim() ? "slim" : "default");
    }
}
