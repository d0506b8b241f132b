/*
 * Hooks shader reloading in two places. At the start of the reload, the head injection stores the
 * resource manager in a static field. The first List.add call is then redirected so that an extra
 * shader built from that manager goes into the list ahead of the game's first entry. That shader
 * is paired with a callback that stores the loaded instance in CapeTextures. The capture runs at
 * the method head, so the redirect within the same reload sees the current manager.
 */
package app.mixin;

import app.CapeTextures;
import app.SneakyThrow;

import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_290;
import net.minecraft.class_3300;
import net.minecraft.class_5944;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererShaderMixin {

  /**
   * Static, so it holds the manager from the most recent reload.
   */
  @Unique
  private static class_3300 resourceManager;

  @Inject(
      method = "reloadShaders(Lnet/minecraft/server/packs/resources/ResourceManager;)V",
      at = @At("HEAD"))
  private void captureResourceManager(final class_3300 rm, final CallbackInfo ci) {
    resourceManager = rm;
  }

  // Loads the cape parallax shader before the first shader is added.
  @Redirect(
      method = "reloadShaders(Lnet/minecraft/server/packs/resources/ResourceManager;)V",
      at = @At(value = "INVOKE", target = "Ljava/util/List;add(Ljava/lang/Object;)Z", ordinal = 0))
  private boolean addShaderPrograms(final List<Object> list, final Object pair) {
    try {
      // The extra shader uses vertex format field_1580 and is added before the game's own pair.
      list.add(
          Pair.of(
              new class_5944(resourceManager,
                  "rendertype_cape_parallax",
                  class_290.field_1580),
              (Consumer<class_5944>) GameRendererShaderMixin::setCapeParallaxShader));
    } catch (final IOException ex) {
      // The IOException is rethrown unchecked, because the redirect handler's signature cannot
      // declare it.
      SneakyThrow.sneakyThrow(ex);
    }
    // The caller's own entry is still added, and the result of that add is returned.
    return list.add(pair);
  }

  /**
   * Called with each freshly loaded instance, so every reload overwrites the stored shader.
   */
  private static void setCapeParallaxShader(final class_5944 shaderInstance) {
    CapeTextures.capeParallaxShader = shaderInstance;
  }

}
