/*
 * Runs once, at the end of class_404's static initialiser, after the vanilla array has been
 * filled.
 */
package app.mixin;

import app.CosmeticOption;

import java.util.Arrays;

import net.minecraft.class_316;
import net.minecraft.class_404;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Appends the chat timestamps option to the end of the static option array
@Mixin(class_404.class)
public abstract class ChatTimestampVisibilityMixin {
	/**
	 * Mutable strips the final flag so the handler can assign a longer copy, since an array cannot
	 * grow in place.
	 */
	@Mutable @Shadow @Final
	private static class_316[] field_2352;
	
	@Inject(method = "<clinit>()V", at = @At(value = "TAIL"))
	private static void appendTimestampVisibility(CallbackInfo info) {
		// copyOf keeps every existing entry in its place and leaves only the new last slot null
		// until the next line fills it.
		field_2352 = Arrays.copyOf(field_2352, field_2352.length + 1);
		field_2352[field_2352.length - 1] = CosmeticOption.CHAT_MESSAGE_TIMESTAMPS;
	}
}
