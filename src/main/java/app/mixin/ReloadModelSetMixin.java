/*
 * Each time class_898 finishes a resource reload, it copies the renderer context from
 * RandomHolder.instance so that getRendererContext can hand it out. Until the first reload,
 * getRendererContext returns null.
 */
package app.mixin;

import app.ModelLayerAccess;
import app.RandomHolder;

import java.util.Objects;

import net.minecraft.class_3300;
import net.minecraft.class_5617;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public abstract class ReloadModelSetMixin implements ModelLayerAccess {
	@Unique
	private class_5617.class_5618 rendererContext;

	@Inject(method = "onResourceManagerReload(Lnet/minecraft/server/packs/resources/ResourceManager;)V", at = @At("RETURN"))
	private void onResourceReload(class_3300 resourceManager, CallbackInfo ci) {
		// requireNonNull makes the reload fail with a NullPointerException instead of storing a
		// null context.
		this.rendererContext = Objects.requireNonNull(RandomHolder.instance.rendererContext);
	}

	@Unique
	@Override
	public class_5617.class_5618 getRendererContext() {
		return this.rendererContext;
	}
}
