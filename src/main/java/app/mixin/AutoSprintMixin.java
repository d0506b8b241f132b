package app.mixin;

import app.DataProvider;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// With auto-sprint on, the local player sprints while moving forward
@Mixin(class_746.class)
public abstract class AutoSprintMixin extends class_742 {
    @Shadow
    public class_744 field_3913;

    protected AutoSprintMixin(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    @Inject(method = "aiStep()V", at = @At("HEAD"))
    private void autoSprint(CallbackInfo info) {
        if (((DataProvider) class_310.method_1551().field_1690).provideData().autoSprint && field_3913.field_3905 > 0.0F) {
            method_5728(true);
        }
    }
}
