/*
 * Replaces the resource pack repository that the client constructor builds. The constructor's own
 * store into field_1715 is redirected and its computed value is dropped. A new class_3283 is
 * stored instead, made from the static pack factory, field_1722, a folder source over field_1757
 * and the result of ResourcePackFactory.create for field_1697.
 */
package app.mixin;

import app.ResourcePackFactory;

import java.io.File;
import java.util.function.Supplier;

import net.minecraft.class_1066;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3272;
import net.minecraft.class_3279;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_5352;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_310.class)
public abstract class ResourcePackSetupMixin {
	@Shadow @Final public File field_1697;
	@Shadow @Final private File field_1757;
	@Shadow @Final private class_1066 field_1722;
	/**
	 * Mutable strips the final flag so the redirect handler may assign this field.
	 */
	@Mutable @Shadow @Final private class_3283 field_1715;
	/**
	 * The body never runs, because the shadow binds to the client's own static method; it is
	 * passed by reference as the repository's pack factory below.
	 */
	@Shadow private static class_3288 method_24038(String string_1, class_2561 component_1, boolean boolean_1, Supplier<class_3262> supplier_1, class_3272 resourcePackCreator_1, class_3288.class_3289 resourcePackInsertionPosition_1, class_5352 resourcePackSource_1) {
		throw new AbstractMethodError();
	}

	@Redirect(method = "<init>(Lnet/minecraft/client/main/GameConfig;)V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;resourcePackRepository:Lnet/minecraft/server/packs/repository/PackRepository;", opcode = Opcodes.PUTFIELD))
	public void replaceResourcePackRepository(class_310 instance, class_3283 value) {
		// The value argument is ignored, so whatever repository the constructor computed is never
		// stored; instance is the object being constructed.
		field_1715 = new class_3283(ResourcePackSetupMixin::method_24038, this.field_1722, new class_3279(this.field_1757, class_5352.field_25347), ResourcePackFactory.create(this.field_1697));
	}
}
