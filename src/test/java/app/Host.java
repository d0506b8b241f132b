package app;

import app.mixin.AbstractClientPlayerMixin;
import app.mixin.AbstractWidgetMixin;
import app.mixin.AccountIdMixin;
import app.mixin.Matrix3fMixin;
import app.mixin.Matrix4fMixin;
import app.mixin.OptionsMixin;
import app.mixin.PlayerBadgeMixin;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.class_1159;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_320;
import net.minecraft.class_339;
import net.minecraft.class_4581;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_542;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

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

    /** The game client whose options are the mod's kind; once made, AccountIdMixin takes its account's id. */
    public static class Client extends class_310 {
        public Client(File runDirectory) {
            super(new class_542(runDirectory, class_320.offline("Player")));
            call(new AccountIdMixin() {
                @Override
                public class_320 method_1548() {
                    return Client.this.method_1548();
                }
            }, "rememberAccount", info());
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

    /**
     * A client player that hands SettingsAccess to AbstractClientPlayerMixin, whose handlers answer
     * its cape and skin getters; PlayerBadgeMixin's handler answers its display name.
     */
    public static final class Player extends class_742 implements SettingsAccess {
        private final AbstractClientPlayerMixin mixin = new AbstractClientPlayerMixin() { };
        private final PlayerBadgeMixin badge = new PlayerBadgeMixin() {
            @Override
            public GameProfile method_7334() {
                return Player.this.method_7334();
            }
        };

        public Player() {
            this("Player");
        }

        public Player(String name) {
            super(new class_638(), new GameProfile(UUID.randomUUID(), name));
        }

        @Override
        public class_2561 method_5476() {
            return returned(badge, "badge", super.method_5476());
        }

        @Override
        public boolean method_3125() {
            return answer(mixin, "hasCape", super::method_3125);
        }

        @Override
        public class_2960 method_3119() {
            return answer(mixin, "capeTexture", super::method_3119);
        }

        @Override
        public class_2960 method_3117() {
            return answer(mixin, "skinTexture", super::method_3117);
        }

        @Override
        public String method_3121() {
            return answer(mixin, "skinModel", super::method_3121);
        }

        @Override
        public CapeSkin getProfile() {
            return mixin.getProfile();
        }

        @Override
        public BackpackPartsData getConfig() {
            return mixin.getConfig();
        }

        @Override
        public BackpackRenderer getHandler() {
            return mixin.getHandler();
        }

        @Override
        public void setProfile(CapeSkin profile) {
            mixin.setProfile(profile);
        }

        @Override
        public void setConfig(BackpackPartsData config) {
            mixin.setConfig(config);
        }

        @Override
        public void setHandler(BackpackRenderer handler) {
            mixin.setHandler(handler);
        }

        @Override
        public void setListener(SkinInfo demo) {
            mixin.setListener(demo);
        }

        @Override
        public void setLabel(PackUpdate emote, @Nullable String label) {
            mixin.setLabel(emote, label);
        }

        @Override
        public ModelAnimator getListener() {
            return mixin.getListener();
        }
    }

    /**
     * A pose stack whose top pose hands out copies of its matrices that carry Matrix4fMixin and
     * Matrix3fMixin.
     */
    public static final class PoseStack extends class_4587 {
        @Override
        public class_4665 method_23760() {
            class_4665 top = super.method_23760();
            try {
                var pose = class_4665.class.getDeclaredConstructor(class_1159.class, class_4581.class);
                pose.setAccessible(true);
                return pose.newInstance(new Matrix4f(top.method_23761()), new Matrix3f(top.method_23762()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A 4x4 matrix that hands MatrixTransform to Matrix4fMixin. */
    static final class Matrix4f extends class_1159 implements MatrixTransform {
        private final Matrix4fMixin mixin = new Matrix4fMixin() { };

        Matrix4f(class_1159 source) {
            super(source);
        }

        @Override
        public float transformX(float x, float y, float z, float wp) {
            return shadow(mixin, this).transformX(x, y, z, wp);
        }

        @Override
        public float transformY(float x, float y, float z, float wp) {
            return shadow(mixin, this).transformY(x, y, z, wp);
        }

        @Override
        public float transformZ(float x, float y, float z, float wp) {
            return shadow(mixin, this).transformZ(x, y, z, wp);
        }
    }

    /** A 3x3 matrix that hands VectorAccessor to Matrix3fMixin. */
    static final class Matrix3f extends class_4581 implements VectorAccessor {
        private final Matrix3fMixin mixin = new Matrix3fMixin() { };

        Matrix3f(class_4581 source) {
            super(source);
        }

        @Override
        public float computeX(float x, float y, float z) {
            return shadow(mixin, this).computeX(x, y, z);
        }

        @Override
        public float computeY(float x, float y, float z) {
            return shadow(mixin, this).computeY(x, y, z);
        }

        @Override
        public float computeZ(float x, float y, float z) {
            return shadow(mixin, this).computeZ(x, y, z);
        }
    }

    /** Gives the mixin the host's current values of the fields it shadows, and returns it. */
    public static <M> M shadow(M mixin, Object host) {
        try {
            for (Field shadowed : mixin.getClass().getSuperclass().getDeclaredFields()) {
                Field own = hostField(host.getClass(), shadowed.getName());
                if (own != null) {
                    own.setAccessible(true);
                    shadowed.setAccessible(true);
                    shadowed.set(mixin, own.get(host));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mixin;
    }

    @Nullable
    private static Field hostField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }

    /**
     * Runs a cancellable handler at the head of a getter, as its injection would: the handler's
     * answer, or the game's own when the handler lets the call through.
     */
    public static <R> R answer(Object mixin, String handler, Supplier<R> original) {
        CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(handler, true);
        try {
            Method method = mixin.getClass().getSuperclass().getDeclaredMethod(handler, CallbackInfoReturnable.class);
            method.setAccessible(true);
            method.invoke(mixin, info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return info.isCancelled() ? info.getReturnValue() : original.get();
    }

    /**
     * Runs a cancellable handler at the return of a getter, as its injection would: the handler's
     * answer, or the game's own value when the handler leaves it.
     */
    public static <R> R returned(Object mixin, String handler, R value) {
        CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(handler, true, value);
        call(mixin, handler, info);
        return info.getReturnValue();
    }

    /**
     * A fresh copy of the mod's and the game's classes, with static state of their own, in which
     * the mixin's calls of its static @Shadow methods go to the target's methods, as Mixin binds
     * them (the target's are opened to it, as the handler is merged into the target).
     */
    public static ClassLoader isolated(Class<?> mixin, Class<?> target) {
        Set<String> shadows = Arrays.stream(mixin.getDeclaredMethods()).filter(method -> method.isAnnotationPresent(Shadow.class))
                .map(Method::getName).collect(Collectors.toSet());
        String mixinName = Type.getInternalName(mixin);
        String targetName = Type.getInternalName(target);
        return new ClassLoader(Host.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("app.") && !name.startsWith("net.minecraft.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        ClassWriter out = new ClassWriter(0);
                        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9, out) {
                            @Override
                            public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                                boolean opened = name.equals(target.getName()) && shadows.contains(method);
                                int changed = opened ? access & ~Opcodes.ACC_PRIVATE | Opcodes.ACC_PUBLIC : access;
                                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(changed, method, descriptor, signature, exceptions)) {
                                    @Override
                                    public void visitMethodInsn(int opcode, String owner, String called, String type, boolean itf) {
                                        boolean bound = owner.equals(mixinName) && shadows.contains(called);
                                        super.visitMethodInsn(opcode, bound ? targetName : owner, called, type, itf);
                                    }
                                };
                            }
                        }, 0);
                        byte[] bytes = out.toByteArray();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
    }
}
