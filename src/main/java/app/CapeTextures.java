package app;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * The cape shader, loaded with the game's shaders, and the render types that draw a cape's
 * textures with it.
 */
public final class CapeTextures {
    public static class_5944 capeParallaxShader;

    /**
     * A parallax cape's background.
     */
    public static class_1921 getParallaxType(class_2960 texture) {
        return new class_1921("cape_parallax", class_290.field_1580, class_293.class_5596.field_27382, 256, true, false,
                () -> {
                    RenderSystem.setShader(() -> capeParallaxShader);
                    RenderSystem.setShaderTexture(0, texture);
                },
                () -> {
                });
    }

    /**
     * A parallax cape's overlay, blended over its background.
     */
    public static class_1921 getOverlayType(class_2960 texture) {
        return new class_1921("cape_parallax_overlay", class_290.field_1580, class_293.class_5596.field_27382, 256, true, true,
                () -> {
                    RenderSystem.setShader(() -> capeParallaxShader);
                    RenderSystem.setShaderTexture(0, texture);
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                },
                RenderSystem::disableBlend);
    }
}
