package app;

import app.mixin.AbstractClientPlayerMixin;
import app.mixin.AbstractWidgetMixin;
import app.mixin.AccountIdMixin;
import app.mixin.BakedQuadMixin;
import app.mixin.ChatComponentSerializer;
import app.mixin.FlagMapMerger;
import app.mixin.FontMixin;
import app.mixin.KeyBindingAccess;
import app.mixin.LevelRendererMixin;
import app.mixin.Matrix3fMixin;
import app.mixin.Matrix4fMixin;
import app.mixin.ModelCuboidMixin;
import app.mixin.ModelPartMixin;
import app.mixin.MultiplayerScreenMixin;
import app.mixin.NativeImageMixin;
import app.mixin.OpenFlagAccessor;
import app.mixin.OptionsMixin;
import app.mixin.PlayerBadgeMixin;
import app.mixin.ReloadModelSetMixin;
import app.mixin.ScreenAccessorMixin;
import app.mixin.StringRenderOutputMixin;
import app.mixin.StyleMixin;
import app.mixin.StyleSerializerMixin;
import app.mixin.TextureAtlasMixin;
import app.mixin.VertexFormatAccessor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.ints.IntList;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.class_1007;
import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1113;
import net.minecraft.class_1159;
import net.minecraft.class_124;
import net.minecraft.class_1664;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_320;
import net.minecraft.class_327;
import net.minecraft.class_3300;
import net.minecraft.class_339;
import net.minecraft.class_377;
import net.minecraft.class_382;
import net.minecraft.class_3887;
import net.minecraft.class_4267;
import net.minecraft.class_437;
import net.minecraft.class_4581;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_500;
import net.minecraft.class_5250;
import net.minecraft.class_542;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_641;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_777;
import net.minecraft.class_898;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sun.reflect.ReflectionFactory;

// The host's part for the mixins (shared/HOST.md): game objects that hand the mixins' interfaces to
// instances of the project's own mixin classes, and calls of handlers as their injections would
public final class Host {
    private static Client client;

    private Host() {
    }

    /**
     * The game options with the mod's settings, loaded and saved first, as OptionsMixin makes them,
     * the emote key put in before the first load, as OptionsMixin also does, and their shown skin parts
     * answered as the KeyBindingAccess accessor does.
     */
    public static class Options extends class_315 implements DataProvider, KeyBindingProvider, KeyBindingAccess {
        private OptionsMixin mixin;
        private boolean keyInserted;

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
        public class_304 getKeyBinding() {
            return mixin().getKeyBinding();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Set<class_1664> getEnabledParts() {
            return (Set<class_1664>) get(this, "field_1892");
        }

        @Override
        public void method_1636() {
            if (!keyInserted) {
                // the constructor's own load
                keyInserted = true;
                shared(this, mixin(), () -> call(mixin(), "insertEmoteKey", get(this, "client"), get(this, "optionsFile"), info()));
            }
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

        @Override
        protected class_761 createWorldRenderer() {
            return new WorldRenderer();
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

    /**
     * A model part with ModelPartMixin: its bend, visible flag and cubes, and the glow run after
     * its render, as the injection after render's popPose does.
     */
    public static class Part extends class_630 implements ModelPartAccessor, CubeListAccess {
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

        @Override
        public float getScaleX() {
            return shared(this, mixin, mixin::getScaleX);
        }

        @Override
        public float getScaleY() {
            return shared(this, mixin, mixin::getScaleY);
        }

        @Override
        public boolean isVisible() {
            return shared(this, mixin, mixin::isVisible);
        }

        @Override
        public void setScaleX(float value) {
            shared(this, mixin, () -> {
                mixin.setScaleX(value);
                return null;
            });
        }

        @Override
        public void setScaleY(float value) {
            shared(this, mixin, () -> {
                mixin.setScaleY(value);
                return null;
            });
        }

        @Override
        public void setVisible(boolean value) {
            shared(this, mixin, () -> {
                mixin.setVisible(value);
                return null;
            });
        }

        @Override
        public List<class_630.class_628> getCubes() {
            return shared(this, mixin, mixin::getCubes);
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
        public class_777 getEmissiveQuad() {
            return mixin.getEmissiveQuad();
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

    /** The multiplayer screen as the game has it with MultiplayerScreenMixin applied: a Poseable. */
    public static class MultiplayerScreen extends class_500 implements Poseable {
        private final MultiplayerScreenMixin mixin = new MultiplayerScreenMixin() {
        };

        public MultiplayerScreen(class_437 parent) {
            super(parent);
        }

        @Override
        public void setServerListWidget(class_4267 widget) {
            shared(this, mixin, () -> {
                mixin.setServerListWidget(widget);
                return null;
            });
        }

        @Override
        public void setServerList(class_641 servers) {
            shared(this, mixin, () -> {
                mixin.setServerList(servers);
                return null;
            });
        }
    }

    /**
     * The mod's server list on a server list widget as the game has it with ScreenAccessorMixin
     * applied: a ScreenHolder (the list casts itself to it).
     */
    public static class ServerList extends ScrollList implements ScreenHolder {
        private final ScreenAccessorMixin mixin = new ScreenAccessorMixin() {
        };

        public ServerList(class_500 serverScreen, class_437 screen, class_310 client) {
            super(serverScreen, screen, client);
        }

        @Override
        public class_500 getScreen() {
            return shared(this, mixin, mixin::getScreen);
        }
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

    /** The world renderer with LevelRendererMixin: its records playing, by position, as an ActiveSoundHolder. */
    public static final class WorldRenderer extends class_761 implements ActiveSoundHolder {
        private final LevelRendererMixin mixin = new LevelRendererMixin() { };

        @Override
        public Map<class_2338, class_1113> getActiveSounds() {
            return shadow(mixin, this).getActiveSounds();
        }
    }

    /** A cube with ModelCuboidMixin: its bend pivot. */
    public static final class Cube extends class_630.class_628 implements ColorComponents {
        private final ModelCuboidMixin mixin = new ModelCuboidMixin() { };

        public Cube(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, boolean mirror, float textureWidth, float textureHeight) {
            super(u, v, x, y, z, sizeX, sizeY, sizeZ, 0.0F, 0.0F, 0.0F, mirror, textureWidth, textureHeight);
        }

        @Override
        public float getRed() {
            return shadow(mixin, this).getRed();
        }

        @Override
        public float getGreen() {
            return shadow(mixin, this).getGreen();
        }

        @Override
        public float getBlue() {
            return shadow(mixin, this).getBlue();
        }
    }

    /**
     * The game's baked model layers of the player (wide and slim) and of the elytra, their parts
     * and cubes carrying the part mixins; each ask bakes a fresh tree.
     */
    public static class_5599 models() {
        return new class_5599(Map.of(
                class_5602.field_27577, Host::player,
                class_5602.field_27581, Host::player,
                class_5602.field_27559, () -> part(Map.of(
                        "left_wing", part(new Cube(22, 0, -10.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, false, 64.0F, 32.0F)),
                        "right_wing", part(new Cube(22, 0, 0.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, true, 64.0F, 32.0F))))));
    }

    private static class_630 player() {
        Map<String, class_630> parts = new HashMap<>();
        for (String name : List.of("head", "hat", "right_arm", "left_arm", "right_leg", "left_leg", "left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket")) {
            parts.put(name, part(Map.of()));
        }
        parts.put("body", part(new Cube(16, 16, -4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, false, 64.0F, 64.0F)));
        parts.put("cloak", part(new Cube(0, 0, -5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, false, 64.0F, 32.0F)));
        return part(parts);
    }

    private static Part part(class_630.class_628 cube) {
        return new Part(new ArrayList<>(List.of(cube)), new HashMap<>());
    }

    private static Part part(Map<String, class_630> children) {
        return new Part(new ArrayList<>(), children);
    }

    /**
     * The player model with PlayerModelMixin: its bend drawn (RenderHook), its cloak and its slim
     * flag (ModelPartHolder).
     */
    public static final class PlayerModel extends class_591<class_742> implements RenderHook, ModelPartHolder {
        private final Object mixin = made("app.mixin.PlayerModelMixin");

        public PlayerModel(class_630 root, boolean slim) {
            super(root, slim);
            mirror(mixin, this);
            call(mixin, "initArmPoseState", root, slim, info());
        }

        @Override
        public void preRender(class_4587 matrices) {
            ((RenderHook) mixin).preRender(matrices);
        }

        @Override
        public void postRender(class_4587 matrices) {
            ((RenderHook) mixin).postRender(matrices);
        }

        @Override
        public class_630 getModelPart() {
            return ((ModelPartHolder) mixin).getModelPart();
        }

        @Override
        public boolean isSlim() {
            return ((ModelPartHolder) mixin).isSlim();
        }
    }

    /**
     * The preview model whose wide and slim models are {@link PlayerModel}s, as the game's are, set
     * up as it sets up the ones it makes (not a child's).
     */
    public static PlayerModelRenderer preview() {
        var renderer = new PlayerModelRenderer();
        for (boolean slim : new boolean[] {false, true}) {
            var model = new PlayerModel(models().method_32072(slim ? class_5602.field_27581 : class_5602.field_27577), slim);
            model.field_3448 = false;
            set(renderer, slim ? "slimModel" : "model", model);
        }
        return renderer;
    }

    /**
     * The player renderer with PlayerRendererMixin: its model a {@link PlayerModel}, the mod's layers
     * in place of the game's cape and elytra ones, and a running emote's motion after the rotations.
     */
    public static final class Renderer extends class_1007 {
        private final Object mixin = made("app.mixin.PlayerRendererMixin");

        public Renderer(class_5617.class_5618 context, boolean slim) {
            super(context, slim);
            field_4737 = new PlayerModel(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim);
            mirror(mixin, this);
            call(mixin, "addLayers", context, slim, info());
        }

        @Override
        protected void method_4058(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
            super.method_4058(player, matrices, animationProgress, bodyYaw, tickDelta);
            call(mixin, "applyEmoteMotion", player, matrices, animationProgress, bodyYaw, tickDelta, info());
        }

        public void rotations(class_742 player, class_4587 matrices, float bodyYaw) {
            method_4058(player, matrices, 0.0F, bodyYaw, 0.0F);
        }

        public List<class_3887<class_742, class_591<class_742>>> layers() {
            return field_4738;
        }
    }

    /** The entity render dispatcher with ReloadModelSetMixin: the renderer context of its latest reload. */
    public static final class Dispatcher extends class_898 implements ModelLayerAccess {
        private final ReloadModelSetMixin mixin = new ReloadModelSetMixin() { };

        public Dispatcher(class_5599 models) {
            super(models);
        }

        @Override
        public void method_14491(class_3300 manager) {
            super.method_14491(manager);
            call(mixin, "onResourceReload", manager, info());
        }

        @Override
        public class_5617.class_5618 getRendererContext() {
            return mixin.getRendererContext();
        }
    }

    /** Gives the mixin the host's values of every field both have by name, the mixin's superclasses' too. */
    public static void mirror(Object mixin, Object host) {
        try {
            for (Class<?> type = mixin.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    Field own = hostField(host.getClass(), field.getName());
                    if (own != null && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        own.setAccessible(true);
                        field.set(mixin, own.get(host));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An instance of a mixin class as the game has it: its constructor, which only satisfies the
     * compiler and throws, is not run (the Mixin runtime never runs it either).
     */
    public static Object made(String mixinClass) {
        try {
            Class<?> type = GAME.loadClass(mixinClass);
            return ReflectionFactory.getReflectionFactory().newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final ClassLoader GAME = new GameLoader();

    /** A class of the mod as {@link GameLoader} loads it, e.g. one that makes pose stacks of its own. */
    public static Class<?> inGame(String name) {
        try {
            return GAME.loadClass(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the mixin classes and the classes that make model parts, pose stacks or multiplayer
     * screens of their own as the game has them: a mixin class concrete, so it can be made, every
     * model part made with new (or extended) a {@link Part}, which carries the part mixins as every
     * model part in the game does, every pose stack a {@link PoseStack}, whose matrices carry the
     * matrix mixins, every multiplayer screen a {@link MultiplayerScreen} and every server list
     * widget of the mod a {@link ServerList}. The game classes in MERGED are loaded with their
     * mixin merged in, as Mixin merges it. All other classes are the tests' own.
     */
    private static final class GameLoader extends ClassLoader {
        private static final Map<String, String> MADE_AS = Map.of("net/minecraft/class_630", "app/Host$Part",
                "net/minecraft/class_4587", "app/Host$PoseStack", "net/minecraft/class_500", "app/Host$MultiplayerScreen",
                "app/ScrollList", "app/Host$ServerList");
        private static final Set<String> OWN = Set.of("app.BodyPoseModel", "app.ElytraCapeLayer", "app.CosmeticPreviewScreen", "app.PreviewRenderer",
                "app.AccountManagerScreen");
        private static final Map<String, Class<?>> MERGED = Map.of("net.minecraft.class_5411", FlagMapMerger.class,
                "net.minecraft.class_5411$class_5412", OpenFlagAccessor.class);

        GameLoader() {
            super(Host.class.getClassLoader());
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("app.mixin.") && !OWN.contains(name.split("\\$")[0]) && !MERGED.containsKey(name)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                try (var in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) {
                        throw new ClassNotFoundException(name);
                    }
                    byte[] bytes = asInGame(in.readAllBytes());
                    Class<?> mixin = MERGED.get(name);
                    if (mixin != null) {
                        bytes = mixin.isInterface() ? withAccessors(bytes, mixin) : withOverwrites(bytes, mixin);
                    }
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }

        private static byte[] asInGame(byte[] bytes) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    int concrete = (access & Opcodes.ACC_INTERFACE) != 0 ? access : access & ~Opcodes.ACC_ABSTRACT;
                    super.visit(version, concrete, name, signature, madeAs(superName), interfaces);
                }

                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, descriptor, signature, exceptions)) {
                        @Override
                        public void visitTypeInsn(int opcode, String type) {
                            super.visitTypeInsn(opcode, opcode == Opcodes.NEW ? madeAs(type) : type);
                        }

                        @Override
                        public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
                            boolean made = opcode == Opcodes.INVOKESPECIAL && name.equals("<init>");
                            super.visitMethodInsn(opcode, made ? madeAs(owner) : owner, name, descriptor, isInterface);
                        }
                    };
                }
            }, 0);
            return writer.toByteArray();
        }

        private static String madeAs(String type) {
            return MADE_AS.getOrDefault(type, type);
        }

        /** The target with the mixin's overwrites in place of its own methods, their references to the mixin turned to the target. */
        private static byte[] withOverwrites(byte[] target, Class<?> mixin) {
            Set<String> overwritten = Arrays.stream(mixin.getDeclaredMethods()).filter(method -> method.isAnnotationPresent(Overwrite.class))
                    .map(Method::getName).collect(Collectors.toSet());
            String self = Type.getInternalName(mixin);
            ClassWriter writer = new ClassWriter(0);
            ClassReader reader = new ClassReader(target);
            String owner = reader.getClassName();
            Function<Object, Object> toTarget = type -> self.equals(type) ? owner : type;
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    return overwritten.contains(name) ? null : super.visitMethod(access, name, descriptor, signature, exceptions);
                }

                @Override
                public void visitEnd() {
                    new ClassReader(classBytes(mixin)).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                            if (!overwritten.contains(name)) {
                                return null;
                            }
                            return new MethodVisitor(Opcodes.ASM9, writer.visitMethod(access, name, descriptor, signature, exceptions)) {
                                @Override
                                public void visitTypeInsn(int opcode, String type) {
                                    super.visitTypeInsn(opcode, (String) toTarget.apply(type));
                                }

                                @Override
                                public void visitFieldInsn(int opcode, String fieldOwner, String field, String type) {
                                    super.visitFieldInsn(opcode, (String) toTarget.apply(fieldOwner), field, type);
                                }

                                @Override
                                public void visitMethodInsn(int opcode, String methodOwner, String method, String type, boolean isInterface) {
                                    super.visitMethodInsn(opcode, (String) toTarget.apply(methodOwner), method, type, isInterface);
                                }

                                @Override
                                public void visitFrame(int type, int numLocal, Object[] local, int numStack, Object[] stack) {
                                    super.visitFrame(type, numLocal, local == null ? null : Arrays.stream(local).map(toTarget).toArray(),
                                            numStack, stack == null ? null : Arrays.stream(stack).map(toTarget).toArray());
                                }
                            };
                        }
                    }, ClassReader.SKIP_DEBUG);
                    super.visitEnd();
                }
            }, 0);
            return writer.toByteArray();
        }

        /** The target implementing the accessor interface: each of its methods gets or sets the field its @Accessor names. */
        private static byte[] withAccessors(byte[] target, Class<?> accessor) {
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            ClassReader reader = new ClassReader(target);
            String owner = reader.getClassName();
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    String[] implemented = Arrays.copyOf(interfaces, interfaces.length + 1);
                    implemented[interfaces.length] = Type.getInternalName(accessor);
                    super.visit(version, access, name, signature, superName, implemented);
                }

                @Override
                public void visitEnd() {
                    for (Method method : accessor.getDeclaredMethods()) {
                        boolean getter = method.getParameterCount() == 0;
                        Type field = Type.getType(getter ? method.getReturnType() : method.getParameterTypes()[0]);
                        String name = method.getAnnotation(Accessor.class).value();
                        MethodVisitor body = super.visitMethod(Opcodes.ACC_PUBLIC, method.getName(), Type.getMethodDescriptor(method), null, null);
                        body.visitCode();
                        body.visitVarInsn(Opcodes.ALOAD, 0);
                        if (getter) {
                            body.visitFieldInsn(Opcodes.GETFIELD, owner, name, field.getDescriptor());
                            body.visitInsn(field.getOpcode(Opcodes.IRETURN));
                        } else {
                            body.visitVarInsn(field.getOpcode(Opcodes.ILOAD), 1);
                            body.visitFieldInsn(Opcodes.PUTFIELD, owner, name, field.getDescriptor());
                            body.visitInsn(Opcodes.RETURN);
                        }
                        body.visitMaxs(0, 0);
                        body.visitEnd();
                    }
                    super.visitEnd();
                }
            }, 0);
            return writer.toByteArray();
        }

        private static byte[] classBytes(Class<?> type) {
            try (var in = Host.class.getClassLoader().getResourceAsStream(Type.getInternalName(type) + ".class")) {
                return in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Runs the running client's frames until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        var client = class_310.method_1551();
        for (long end = System.nanoTime() + 5_000_000_000L; !condition.getAsBoolean(); Thread.sleep(1)) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            client.method_1523(false);
        }
    }

    public static byte[] png(int width, int height) throws IOException {
        var out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** An asset index over the files a test puts in the map. */
    public static KeyFunction index(Map<String, byte[]> files) {
        return new KeyFunction() {
            @Override
            public boolean contains(String name) {
                return files.containsKey(name);
            }

            @Override
            public byte[] read(String name) {
                return files.get(name);
            }
        };
    }

    /** A PNG strip of frames, each frameHeight tall and filled with its colour. */
    public static byte[] png(int width, int frameHeight, int... colours) {
        var image = new BufferedImage(width, frameHeight * colours.length, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colours[y / frameHeight]);
            }
        }
        var out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * A style with StyleMixin, made from the one the stand-in built: it takes what the parser handed
     * over, as the mixin does when a style is built, and the withers carry its frames and image
     * over. In the game a style and its mixin are one object, so the handlers that cast the made
     * style to the mixin are handed the made style's mixin.
     */
    public static class Style extends class_2583 implements StyleAccess {
        private final StyleMixin mixin = new StyleMixin() { };

        Style(class_2583 made) {
            super(null, null, null, null, null, null, null, null, null, null);
            for (Field field : class_2583.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    set(this, field.getName(), get(made, field.getName()));
                }
            }
            call(mixin, "takeExtras", info());
        }

        /** The style itself, or one with the mixin for a style the stand-in made (its empty one too). */
        static Style of(class_2583 style) {
            return style instanceof Style own ? own : new Style(style);
        }

        private Style carried(class_2583 made) {
            Style style = of(made);
            call(mixin, "carryExtras", new CallbackInfoReturnable<>("carryExtras", false, style.mixin));
            return style;
        }

        @Override
        public class_2583 method_10977(class_124 formatting) {
            return carried(super.method_10977(formatting));
        }

        @Override
        public class_2583 method_10958(class_2558 clickEvent) {
            return carried(super.method_10958(clickEvent));
        }

        @Override
        public class_2583 method_10949(class_2568 hoverEvent) {
            return carried(super.method_10949(hoverEvent));
        }

        @Override
        public class_2583 method_27704(class_2960 font) {
            return carried(super.method_27704(font));
        }

        @Override
        public class_2583 method_27702(class_2583 parent) {
            Style style = of(super.method_27702(parent));
            call(mixin, "carryExtrasOnto", of(parent), new CallbackInfoReturnable<>("carryExtrasOnto", false, style.mixin));
            return style;
        }

        @Override
        public GlyphAnimationFrame[] getExtras() {
            return mixin.getExtras();
        }

        @Override
        public boolean isFlagged() {
            return mixin.isFlagged();
        }

        @Override
        public long getCycleMillis() {
            return mixin.getCycleMillis();
        }

        @Override
        public GlyphInfo getImage() {
            return mixin.getImage();
        }

        @Override
        public class_2583 withExtras(GlyphAnimationFrame[] frames) {
            return mixin.withExtras(frames);
        }

        @Override
        public JsonElement serializeStyle(class_2583.class_2584 serializer, java.lang.reflect.Type type, JsonSerializationContext ctx) {
            return shadow(mixin, this).serializeStyle(serializer, type, ctx);
        }
    }

    /**
     * The style serializer with StyleSerializerMixin: its handler runs where the stand-in has built
     * the style, which is then made anew as a {@link Style}. Its writer is the overwrite's one line,
     * which the mixin cannot run here as it casts itself to the serializer.
     */
    public static class StyleSerializer extends class_2583.class_2584 {
        private final StyleSerializerMixin mixin = new StyleSerializerMixin() {
            @Override
            public class_2583 method_10991(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
                return StyleSerializer.this.method_10991(json, type, context);
            }
        };

        @Override
        public class_2583 method_10991(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
            class_2583 built = super.method_10991(json, type, context);
            if (built == null) {
                return null;
            }
            call(mixin, "applyCustomGlyphs", json, type, context, new CallbackInfoReturnable<>("applyCustomGlyphs", false));
            return new Style(built);
        }

        @Override
        public JsonElement method_10990(class_2583 style, java.lang.reflect.Type type, JsonSerializationContext context) {
            return ((StyleAccess) style).serializeStyle(this, type, context);
        }
    }

    /** The text serializer with ChatComponentSerializer's parser. */
    public static class TextSerializer extends class_2561.class_2562 {
        private final ChatComponentSerializer mixin = new ChatComponentSerializer() {
            @Override
            protected Optional<class_2561> method_36329(java.lang.reflect.Type type, JsonDeserializationContext context, JsonObject json) {
                return TextSerializer.this.method_36329(type, context, json);
            }
        };

        @Override
        public class_5250 method_10871(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
            return mixin.method_10871(json, type, context);
        }
    }

    /** The game's text JSON as it reads and writes with the mod's mixins. */
    public static final Gson TEXTS = new GsonBuilder().disableHtmlEscaping()
            .registerTypeHierarchyAdapter(class_2561.class, new TextSerializer())
            .registerTypeHierarchyAdapter(class_2583.class, new StyleSerializer())
            .create();

    /** A font with FontMixin: its width measure replaced, as the injection at the constructor's return does, and FontExtension. */
    public static class Font extends class_327 implements FontExtension {
        private final FontMixin mixin = new FontMixin() {
            @Override
            public class_377 method_27526(class_2960 id) {
                return Font.this.method_27526(id);
            }

            @Override
            public void method_1710(class_382 glyph, boolean bold, boolean italic, float weight, float x, float y, class_1159 matrix,
                    class_4588 consumer, float red, float green, float blue, float alpha, int light) {
                Font.this.method_1710(glyph, bold, italic, weight, x, y, matrix, consumer, red, green, blue, alpha, light);
            }
        };

        public Font(Function<class_2960, class_377> fonts) {
            super(fonts);
            shared(this, mixin, () -> call(mixin, "initWidthCalculator", fonts, info()));
        }

        @Override
        public class_377 getSprite(class_2960 id) {
            return mixin.getSprite(id);
        }

        @Override
        public void renderModel(class_382 model, boolean bold, boolean italic, float weight, float x, float y, class_1159 matrix,
                class_4588 vertices, float red, float green, float blue, float alpha, int light) {
            mixin.renderModel(model, bold, italic, weight, x, y, matrix, vertices, red, green, blue, alpha, light);
        }
    }

    /** A string output whose accept is StringRenderOutputMixin's, which shadows its fields. */
    public static class Output extends class_327.class_5232 {
        private final StringRenderOutputMixin mixin = new StringRenderOutputMixin() {
            @Override
            protected void method_27532(class_382.class_328 effect) {
                Output.this.method_27532(effect);
            }
        };

        public Output(class_327 font, class_4597 buffers, float x, float y, int color, boolean shadow, class_1159 matrix,
                class_327.class_6415 mode, int light) {
            super(font, buffers, x, y, color, shadow, matrix, mode, light);
        }

        @Override
        public boolean accept(int index, class_2583 style, int codePoint) {
            return shared(this, mixin, () -> mixin.accept(index, style, codePoint));
        }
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
     * copies them back to the host. The mixin's own (unique) fields stay on the mixin.
     */
    public static <T> T shared(Object host, Object mixin, Supplier<T> call) {
        Field[] shadows = Arrays.stream(mixin.getClass().getSuperclass().getDeclaredFields())
                .filter(shadow -> hostField(host.getClass(), shadow.getName()) != null).toArray(Field[]::new);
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
        public int getWidth() {
            return shared(this, mixin, mixin::getWidth);
        }

        @Override
        public int getHeight() {
            return shared(this, mixin, mixin::getHeight);
        }

        @Override
        public boolean isActive() {
            return shared(this, mixin, mixin::isActive);
        }

        @Override
        public void setHeight(int value) {
            shared(this, mixin, () -> {
                mixin.setHeight(value);
                return null;
            });
        }

        @Override
        public void setWidth(int value) {
            shared(this, mixin, () -> {
                mixin.setWidth(value);
                return null;
            });
        }

        @Override
        public void setActive(boolean value) {
            shared(this, mixin, () -> {
                mixin.setActive(value);
                return null;
            });
        }

        @Override
        public float getAlpha() {
            return shared(this, mixin, mixin::getAlpha);
        }
    }

    /**
     * A client player that hands SettingsAccess to AbstractClientPlayerMixin, whose handlers answer
     * its cape and skin getters; PlayerBadgeMixin's handler answers its display name. Of the local
     * player's class, so it may stand as the client's own player.
     */
    public static final class Player extends class_746 implements SettingsAccess {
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
        public CapeSkin getCape() {
            return mixin.getCape();
        }

        @Override
        public BackpackPartsData getHat() {
            return mixin.getHat();
        }

        @Override
        public BackpackRenderer getBackpack() {
            return mixin.getBackpack();
        }

        @Override
        public void setCape(CapeSkin cape) {
            mixin.setCape(cape);
        }

        @Override
        public void setHat(BackpackPartsData hat) {
            mixin.setHat(hat);
        }

        @Override
        public void setBackpack(BackpackRenderer backpack) {
            mixin.setBackpack(backpack);
        }

        @Override
        public void setSkin(SkinInfo skin) {
            mixin.setSkin(skin);
        }

        @Override
        public void setEmote(PackUpdate emote, @Nullable String id) {
            mixin.setEmote(emote, id);
        }

        @Override
        public ModelAnimator getEmoteAnimator() {
            return mixin.getEmoteAnimator();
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
}
