package app;

import app.mixin.AbstractWidgetMixin;
import app.mixin.OptionsMixin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.function.Supplier;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_320;
import net.minecraft.class_339;
import net.minecraft.class_542;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The host's part for the mixins (shared/HOST.md): game objects that hand the mixins' interfaces to
// instances of the project's own mixin classes, and calls of handlers as their injections would
public final class Host {
    private static Client client;

    private Host() {
    }

    /** The game options with the mod's settings, loaded and saved first, as OptionsMixin makes them. */
    public static class Options extends class_315 implements DataProvider {
        private OptionsMixin mixin;

        public Options(class_310 client, File dir) {
            super(client, dir);
        }

        private OptionsMixin mixin() {
            if (mixin == null) {
                mixin = new OptionsMixin() { };
            }
            return mixin;
        }

        @Override
        public CosmeticOption provideData() {
            return mixin().provideData();
        }

        @Override
        public void method_1636() {
            call(mixin(), "loadModSettings", info());
            super.method_1636();
        }

        @Override
        public void method_1640() {
            call(mixin(), "saveModSettings", info());
            super.method_1640();
        }
    }

    /** The game client whose options are the mod's kind. */
    public static class Client extends class_310 {
        public Client(File runDirectory) {
            super(new class_542(runDirectory, class_320.offline("Player")));
        }

        @Override
        protected class_315 createOptions(File runDirectory) {
            return new Options(this, runDirectory);
        }
    }

    /** The running client, made anew in a fresh run directory when another client took its place. */
    public static synchronized Client client() {
        if (client == null || class_310.method_1551() != client) {
            try {
                client = new Client(Files.createTempDirectory("run").toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return client;
    }

    public static CosmeticOption settings() {
        return ((DataProvider) client().field_1690).provideData();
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

    /**
     * Runs the call on the mixin with the host's values of the mixin's fields (its shadows), then
     * copies them back to the host.
     */
    public static <T> T shared(Object host, Object mixin, Supplier<T> call) {
        Field[] shadows = mixin.getClass().getSuperclass().getDeclaredFields();
        try {
            for (Field shadow : shadows) {
                shadow.setAccessible(true);
                shadow.set(mixin, field(host, shadow.getName()).get(host));
            }
            T result = call.get();
            for (Field shadow : shadows) {
                field(host, shadow.getName()).set(host, shadow.get(mixin));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A widget as the game has it with AbstractWidgetMixin applied: a BackpackSettings. */
    public static class Widget extends class_339 implements BackpackSettings {
        private final AbstractWidgetMixin mixin = new AbstractWidgetMixin() {
        };

        public Widget(int x, int y, int width, int height) {
            super(x, y, width, height, class_2585.field_24366);
        }

        public void setAlpha(float alpha) {
            field_22765 = alpha;
        }

        @Override
        public int getRows() {
            return shared(this, mixin, mixin::getRows);
        }

        @Override
        public int getColumns() {
            return shared(this, mixin, mixin::getColumns);
        }

        @Override
        public boolean isLocked() {
            return shared(this, mixin, mixin::isLocked);
        }

        @Override
        public void setColumns(int value) {
            shared(this, mixin, () -> {
                mixin.setColumns(value);
                return null;
            });
        }

        @Override
        public void setRows(int value) {
            shared(this, mixin, () -> {
                mixin.setRows(value);
                return null;
            });
        }

        @Override
        public void setLocked(boolean value) {
            shared(this, mixin, () -> {
                mixin.setLocked(value);
                return null;
            });
        }

        @Override
        public float getScale() {
            return shared(this, mixin, mixin::getScale);
        }
    }
}
