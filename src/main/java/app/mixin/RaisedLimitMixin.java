/*
 * Replaces every int constant 5 in class_4267's static initialiser with 16, so each static value
 * built from that constant is raised.
 */
package app.mixin;

import net.minecraft.class_4267;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_4267.class)
public abstract class RaisedLimitMixin {
	@ModifyConstant(method = "<clinit>()V", constant = @Constant(intValue = 5))
	private static int raiseDefaultLimit(int value) {
		return 16;
	}
}
