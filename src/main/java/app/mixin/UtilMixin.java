package app.mixin;

import app.ExecutorHolder;

import java.util.concurrent.ExecutorService;

import net.minecraft.class_156;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link class_156} that adds shutdown of a custom executor service.
 * <p>
 * The custom executor is shut down together with the game's own executors.
 */
@Mixin(class_156.class)
public abstract class UtilMixin {
  /**
   * Shuts down the custom executor service at the end of the shutdown process.
   *
   * @param callback injection callback info
   */
  @Inject(method = "shutdownExecutors()V", at = @At("TAIL"))
  private static void onShutdownExecutors(final CallbackInfo callback) {
    // At TAIL, so this executor is shut down after the game's own, using the game's same shutdown
    // routine.
    method_27957(ExecutorHolder.executor);
  }

  /**
   * Shuts down the specified executor service.
   *
   * @param executorService the executor service to shutdown
   */
  @Shadow
  private static void method_27957(final ExecutorService executorService) {
    // Placeholder body. The shadow binds to the target's method, so this line is never reached.
    throw new AbstractMethodError();
  }
}
