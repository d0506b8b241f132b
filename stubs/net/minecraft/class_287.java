// Stand-in for Minecraft's BufferBuilder: records each finished vertex (and, when a buffer source handed it out, its render type) instead of filling GPU memory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_287 implements class_4588 {
    /** One finished vertex: position, ARGB colour, uv, packed overlay and light, normal. */
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
            float normalX, float normalY, float normalZ) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private final class_1921 renderType;
    private boolean building;
    private class_293.class_5596 drawMode;
    private class_293 format;
    private float x, y, z, u, v, normalX, normalY, normalZ;
    private int color = -1, overlay, light;

    public class_287(int initialCapacity) {
        this.renderType = null;
    }

    /** A consumer a buffer source hands out for one render type. */
    class_287(class_1921 renderType) {
        this.renderType = renderType;
    }

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        building = true;
        this.drawMode = drawMode;
        this.format = format;
        vertices.clear();
    }

    public void method_1326() {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        building = false;
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        this.color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public class_4588 method_22917(int u, int v) {
        this.overlay = (u & 0xFFFF) | (v & 0xFFFF) << 16;
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        this.light = (u & 0xFFFF) | (v & 0xFFFF) << 16;
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        this.normalX = x;
        this.normalY = y;
        this.normalZ = z;
        return this;
    }

    @Override
    public void method_1344() {
        vertices.add(new Vertex(x, y, z, color, u, v, overlay, light, normalX, normalY, normalZ));
        color = -1;
        u = v = normalX = normalY = normalZ = 0.0F;
        overlay = light = 0;
    }

    public List<Vertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    /** The render type this consumer was handed out for, or null for a plain builder. */
    public class_1921 getRenderType() {
        return renderType;
    }

    public boolean isBuilding() {
        return building;
    }

    public class_293.class_5596 getDrawMode() {
        return drawMode;
    }

    public class_293 getFormat() {
        return format;
    }

    void clear() {
        vertices.clear();
    }
}
