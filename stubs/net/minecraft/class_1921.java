// Stand-in for Minecraft's RenderLayer: a named render type that keeps the texture it draws with.
package net.minecraft;

import java.util.Objects;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    public class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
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
        return o instanceof class_1921 other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
