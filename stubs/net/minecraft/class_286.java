// Stand-in for Minecraft's BufferRenderer: "draws" a finished builder by recording its vertices, mode, format and the shader then set.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_286 {
    /** One draw call: what the builder held when it was drawn. */
    public record Draw(class_293.class_5596 drawMode, class_293 format, List<class_287.Vertex> vertices, class_5944 shader) {
    }

    private static final List<Draw> DRAWS = new ArrayList<>();

    public static void method_1309(class_287 builder) {
        if (builder.isBuilding()) {
            throw new IllegalStateException("Builder is still building");
        }
        DRAWS.add(new Draw(builder.getDrawMode(), builder.getFormat(), List.copyOf(builder.getVertices()), RenderSystem.getShader()));
        builder.clear();
    }

    /** Every draw so far, oldest first; tests may clear it. */
    public static List<Draw> getDraws() {
        return DRAWS;
    }
}
