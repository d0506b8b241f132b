// Stand-in for Mojang's RenderSystem: keeps the render state the code sets (shader, shader colour, shader textures per slot, blend/depth/texture switches, scissor box) readable through static getters.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static Supplier<class_5944> shader = () -> null;
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static final Map<Integer, class_2960> shaderTextures = new HashMap<>();
    private static boolean blend;
    private static boolean depthTest;
    private static boolean texture = true;
    private static int[] scissor;

    private RenderSystem() {
    }

    /** There is no render thread here; every thread counts as it. */
    public static void assertOnRenderThread() {
    }

    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier;
    }

    public static class_5944 getShader() {
        return shader.get();
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShaderTexture(int slot, class_2960 id) {
        shaderTextures.put(slot, id);
    }

    /** The texture last set for the slot, or null. */
    public static class_2960 getShaderTexture(int slot) {
        return shaderTextures.get(slot);
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static void enableTexture() {
        texture = true;
    }

    public static void disableTexture() {
        texture = false;
    }

    public static boolean isTextureEnabled() {
        return texture;
    }

    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[] {x, y, width, height};
    }

    public static void disableScissor() {
        scissor = null;
    }

    /** {x, y, width, height} while scissoring is on, else null. */
    public static int[] getScissor() {
        return scissor == null ? null : scissor.clone();
    }
}
