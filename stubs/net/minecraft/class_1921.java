// Stand-in for Minecraft's RenderLayer: a named render type that keeps the texture it draws with, or the actions that set up and undo its render state.
package net.minecraft;

import java.util.Objects;

public class class_1921 {
    private final String name;
    private final class_2960 texture;
    private final Runnable startAction;
    private final Runnable endAction;

    public class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
        this.startAction = null;
        this.endAction = null;
    }

    /** A type whose start action sets its render state (shader, textures) and whose end action undoes it. */
    public class_1921(String name, class_293 format, class_293.class_5596 drawMode, int bufferSize, boolean crumbling, boolean translucent,
            Runnable startAction, Runnable endAction) {
        this.name = name;
        this.texture = null;
        this.startAction = startAction;
        this.endAction = endAction;
    }

    /** Sets up the render state to draw with this type. */
    public void method_23516() {
        if (startAction != null) {
            startAction.run();
        }
    }

    /** Undoes the render state this type set up. */
    public void method_23518() {
        if (endAction != null) {
            endAction.run();
        }
    }

    public String getName() {
        return name;
    }

    /** The texture this type draws with, or null for one without. */
    public class_2960 getTexture() {
        return texture;
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_23689(class_2960 texture) {
        return new class_1921("entity_translucent_cull", texture);
    }

    public static class_1921 method_23592(class_2960 texture, boolean affectsOutline) {
        return new class_1921(affectsOutline ? "entity_translucent" : "entity_translucent_no_outline", texture);
    }

    public static class_1921 method_23574() {
        return new class_1921("end_portal", null);
    }

    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921("text", texture);
    }

    public static class_1921 method_23030(class_2960 texture) {
        return new class_1921("text_see_through", texture);
    }

    public static class_1921 method_37345(class_2960 texture) {
        return new class_1921("text_polygon_offset", texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 other && name.equals(other.name) && Objects.equals(texture, other.texture)
                && Objects.equals(startAction, other.startAction) && Objects.equals(endAction, other.endAction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture, startAction, endAction);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
