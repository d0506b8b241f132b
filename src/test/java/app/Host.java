package app;

import app.mixin.AbstractClientPlayerMixin;
import app.mixin.Matrix3fMixin;
import app.mixin.Matrix4fMixin;
import app.mixin.OptionsMixin;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_1159;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4581;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The host's part in tests: stand-in objects that carry the mod's mixin interfaces by handing each
 * call to an instance of the mod's own mixin class, and the mixins' handlers run as their
 * injections would.
 */
final class Host {
    private Host() {
    }

    /**
     * The mod's settings on the running client. The client's options are replaced, once, by
     * options that carry them as OptionsMixin does.
     */
    static synchronized CosmeticOption settings() {
        class_310 client = class_310.method_1551();
        if (!(client.field_1690 instanceof Options)) {
            try {
                Field options = class_310.class.getDeclaredField("field_1690");
                options.setAccessible(true);
                options.set(client, new Options(client));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return ((DataProvider) client.field_1690).provideData();
    }

    /** Game options that hand DataProvider to OptionsMixin. */
    static final class Options extends class_315 implements DataProvider {
        private final OptionsMixin mixin = new OptionsMixin() { };

        Options(class_310 client) {
            super(client, client.field_1697);
        }

        @Override
        public CosmeticOption provideData() {
            return mixin.provideData();
        }
    }

    /**
     * A client player that hands SettingsAccess to AbstractClientPlayerMixin, whose handlers answer
     * its cape and skin getters.
     */
    static final class Player extends class_742 implements SettingsAccess {
        private final AbstractClientPlayerMixin mixin = new AbstractClientPlayerMixin() { };

        Player() {
            super(new class_638(), new GameProfile(UUID.randomUUID(), "Player"));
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
    static final class PoseStack extends class_4587 {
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
    static <M> M shadow(M mixin, Object host) {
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
    static <R> R answer(Object mixin, String handler, Supplier<R> original) {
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
}
