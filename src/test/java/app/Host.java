package app;

import app.mixin.BakedQuadMixin;
import app.mixin.ModelPartMixin;
import app.mixin.NativeImageMixin;
import app.mixin.TextureAtlasMixin;
import app.mixin.VertexFormatAccessor;

import it.unimi.dsi.fastutil.ints.IntList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;
import net.minecraft.class_777;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The host's part for the mixins (shared/HOST.md): game objects that hand the mixins' interfaces to
// instances of the project's own mixin classes, and calls of handlers as their injections would
public final class Host {
    private Host() {
    }

    /** A model part whose render runs ModelPartMixin's glow after it, as the injection after render's popPose does. */
    public static class Part extends class_630 {
        private final ModelPartMixin mixin = new ModelPartMixin() {
            @Override
            public void method_22703(class_4587 poseStack) {
                Part.this.method_22703(poseStack);
            }

            @Override
            protected void method_22702(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, float red, float green, float blue, float alpha) {
                call(Part.this, "method_22702", pose, consumer, light, overlay, red, green, blue, alpha);
            }
        };

        public Part(List<class_630.class_628> cuboids, Map<String, class_630> children) {
            super(cuboids, children);
        }

        @Override
        public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            super.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
            // A hidden part returns before its popPose, so its hook never runs.
            if (field_3665) {
                call(mixin, "renderGlow", matrices, vertices, light, overlay, red, green, blue, alpha, info());
            }
        }
    }

    /** An atlas whose sprite set passes through TextureAtlasMixin first, as its injection at the head does. */
    public static class Atlas extends class_1059 {
        private final TextureAtlasMixin mixin = new TextureAtlasMixin() { };

        public Atlas(class_2960 id) {
            super(id);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Collection<class_2960> method_18164(class_3300 manager, Set<class_2960> spriteIds) {
            return super.method_18164(manager, (Set<class_2960>) call(mixin, "addVariantSprites", spriteIds));
        }
    }

    /** A baked quad that answers SpriteQuadHolder through BakedQuadMixin, which shadows its fields. */
    public static class Quad extends class_777 implements SpriteQuadHolder {
        private final BakedQuadMixin mixin = new BakedQuadMixin() { };

        public Quad(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
            super(vertexData, colorIndex, face, sprite, shade);
            for (String name : List.of("field_4175", "field_4174", "field_4176", "field_4177", "field_22896")) {
                set(mixin, name, get(this, name));
            }
        }

        @Override
        public class_777 getSpriteQuad() {
            return mixin.getSpriteQuad();
        }
    }

    /** A native image that answers IntBufferProvider through NativeImageMixin, which shadows its fields. */
    public static class Image extends class_1011 implements IntBufferProvider {
        private final NativeImageMixin mixin = new NativeImageMixin() {
            @Override
            protected void method_4320() {
                Image.this.method_4320();
            }
        };

        public Image(class_1011.class_1012 format, int width, int height) {
            super(format, width, height, false);
        }

        @Override
        public IntBuffer getIntBuffer() {
            for (String name : List.of("field_4986", "field_4988", "field_4987")) {
                set(mixin, name, get(this, name));
            }
            return mixin.getIntBuffer();
        }
    }

    /** A vertex format that answers VertexFormatAccessor with its own offsets, as the accessor does. */
    public static class Format extends class_293 implements VertexFormatAccessor {
        Format(class_293 format) {
            super(format.getElementNames(), sizes(format));
        }

        private static int[] sizes(class_293 format) {
            IntList offsets = (IntList) get(format, "field_1597");
            int[] sizes = new int[offsets.size()];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = (i + 1 < sizes.length ? offsets.getInt(i + 1) : format.method_1359() * 4) - offsets.getInt(i);
            }
            return sizes;
        }

        @Override
        public IntList getOffsets() {
            return (IntList) get(this, "field_1597");
        }
    }

    /** Puts a block format that answers VertexFormatAccessor in place of the game's own. */
    public static synchronized void blockFormat() {
        if (!(class_290.field_1590 instanceof VertexFormatAccessor)) {
            class_290.field_1590 = new Format(class_290.field_1590);
        }
    }

    /** The running client's resources, by id; a test puts the ones it needs. */
    @SuppressWarnings("unchecked")
    public static Map<class_2960, byte[]> resources() {
        return (Map<class_2960, byte[]>) get(class_310.method_1551().method_1478(), "resources");
    }

    public static CallbackInfo info() {
        return new CallbackInfo("handler", true);
    }

    /** Calls a method by name, private or inherited, on an object or (given a class) a static one. */
    public static Object call(Object target, String name, Object... args) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(target instanceof Class<?> ? null : target, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException r) {
                            throw r;
                        }
                        if (e.getCause() instanceof Error err) {
                            throw err;
                        }
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No method " + name);
    }

    private static Field field(Object target, String name) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new IllegalArgumentException("No field " + name);
    }

    /** Sets a field by name, private or inherited, on an object or (given a class) a static one. */
    public static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class<?> ? null : target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object get(Object target, String name) {
        try {
            return field(target, name).get(target instanceof Class<?> ? null : target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
