package app;

import static app.Host.call;
import static app.Host.get;
import static app.Host.info;
import static app.Host.set;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.PackEntryMixin;
import app.mixin.ReloadErrorHandler;
import app.mixin.RenderTypeTextureMixin;
import app.mixin.ResourcePackSetupMixin;
import app.mixin.TextureAtlasMixin;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import net.minecraft.class_1011;
import net.minecraft.class_1047;
import net.minecraft.class_1054;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1066;
import net.minecraft.class_1087;
import net.minecraft.class_1723;
import net.minecraft.class_128;
import net.minecraft.class_148;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3279;
import net.minecraft.class_3283;
import net.minecraft.class_3285;
import net.minecraft.class_3288;
import net.minecraft.class_4587;
import net.minecraft.class_5352;
import net.minecraft.class_630;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.system.MemoryUtil;

class GlowTest {
    private static final class_3264 ASSETS = class_3264.field_14188;

    @TempDir
    Path dir;

    @Test
    void packRepositoryHasTheGameSourcesAndOneOfferingTheMemoryPackOverTheGameDirectory() {
        ResourcePackSetupMixin mixin = new ResourcePackSetupMixin() { };
        File packs = dir.resolve("resourcepacks").toFile();
        class_1066 builtin = new class_1066();
        set(mixin, "field_1697", dir.toFile());
        set(mixin, "field_1757", packs);
        set(mixin, "field_1722", builtin);

        call(mixin, "replaceResourcePackRepository", class_310.method_1551(), null);

        List<?> sources = (List<?>) get(get(mixin, "field_1715"), "providers");
        assertSame(builtin, sources.get(0));
        assertEquals(packs, get(sources.get(1), "packsFolder"));
        List<class_3262> offered = new ArrayList<>();
        ((class_3285) sources.get(2)).method_14453(profile -> { }, (name, title, required, pack, meta, position, source) -> {
            offered.add(pack.get());
            return new class_3288(name, required, pack, title, title, null, position, false, source);
        });
        assertEquals(1, offered.size());
        assertEquals(dir.toFile(), get(assertInstanceOf(MemoryResourcePack.class, offered.get(0)), "base"));
    }

    @Test
    void memoryPackServesItsEntriesAndListsThemByNamespaceAndPath() throws Exception {
        MemoryResourcePack pack = new MemoryResourcePack(dir.toFile());
        class_2960 texture = new class_2960("glowtest", "textures/a.png");
        pack.putEntry("pack.mcmeta", bytes("{}"));
        pack.putEntry("assets/glowtest/textures/a.png", bytes("a"));
        pack.putEntry("assets/glowtest/textures/a.png.mcmeta", bytes("meta"));
        pack.putEntry("assets/glowtest/textures/deep/b.png", bytes("b"));
        pack.putEntry("assets/Upper/textures/c.png", bytes("c"));

        assertArrayEquals(bytes("{}"), pack.method_14410("pack.mcmeta").readAllBytes());
        assertArrayEquals(bytes("a"), pack.method_14405(ASSETS, texture).readAllBytes());
        assertEquals(Set.of("glowtest"), pack.method_14406(ASSETS));
        assertEquals(List.of(texture), List.copyOf(pack.method_14408(ASSETS, "glowtest", "textures", 2, name -> true)));
        assertThrows(IllegalArgumentException.class, () -> pack.putEntry("assets/glowtest/", bytes("x")));

        pack.removeEntries(path -> path.startsWith("assets/glowtest/"));
        assertFalse(pack.method_14411(ASSETS, texture));
        assertThrows(FileNotFoundException.class, () -> pack.method_14405(ASSETS, texture));
    }

    @Test
    void packWithTheModsIdIsPinnedUnderTheModsTitleOthersKeepTheirValues() {
        String id = (String) call(PackEntryMixin.class, "buildBuiltinId");
        PackEntryMixin pinned = madePack(id);
        assertEquals(call(PackEntryMixin.class, "buildBuiltinTitle"), ((class_2585) get(pinned, "field_14274")).method_10993());
        assertEquals(List.of(true, true, class_3288.class_3289.field_14280),
                List.of(get(pinned, "field_14271"), get(pinned, "field_14270"), get(pinned, "field_14277")));

        PackEntryMixin other = madePack(id + "x");
        assertEquals("Pack", ((class_2585) get(other, "field_14274")).method_10993());
        assertEquals(List.of(false, false, class_3288.class_3289.field_14281),
                List.of(get(other, "field_14271"), get(other, "field_14270"), get(other, "field_14277")));
    }

    private static PackEntryMixin madePack(String id) {
        PackEntryMixin mixin = new PackEntryMixin() { };
        class_2561 title = new class_2585("Pack");
        Supplier<class_3262> pack = () -> null;
        call(mixin, "applyBuiltinOverrides", id, false, pack, title, title, null, class_3288.class_3289.field_14281, false,
                class_5352.field_25347, info());
        return mixin;
    }

    @Test
    void atlasStitchesTheEmissiveSpriteBesideEachSpriteThatHasOne() {
        class_2960 lamp = new class_2960("glowtest", "block/atlas_lamp");
        class_2960 plain = new class_2960("glowtest", "block/atlas_plain");
        class_2960 lampGlow = emissive(lamp);
        texture(lamp);
        texture(lampGlow);
        texture(plain);

        class_1059 atlas = new Host.Atlas(new class_2960("glowtest", "atlas"));
        atlas.stitch(class_310.method_1551().method_1478(), Set.of(lamp, plain));

        assertEquals(lampGlow, atlas.method_4608(lampGlow).method_4598());
        assertEquals(class_1047.method_4539(), atlas.method_4608(emissive(plain)).method_4598());
    }

    @Test
    void modelPartsGlowOnceEachFullBrightAndSlightlyLargerOnlyWhenVisible() {
        class_2960 texture = new class_2960("glowtest", "textures/entity/golem.png");
        class_2960 glow = new class_2960("glowtest", "textures/entity/golem" + ResourceSuffixes.glowSuffix() + ".png");
        assertSame(texture, call(RenderTypeTextureMixin.class, "remapRenderTypeTexture", texture));
        class_630 parent = glowPart();
        class_287 drawn = new class_287(256);
        parent.method_22699(new class_4587(), drawn, 0, 0, 1, 1, 1, 1);
        assertTrue(glowBuffer(glow).getVertices().isEmpty());

        Host.resources().put(glow, new byte[0]);
        // The glow's own render type, made while ErrorLog.glowRendering is up, is not the texture being drawn.
        ErrorLog.glowRendering = true;
        call(RenderTypeTextureMixin.class, "remapRenderTypeTexture", glow);
        ErrorLog.glowRendering = false;
        assertEquals(glow, GlowTextureSource.getTexture());

        drawn = new class_287(256);
        class_4587 matrices = new class_4587();
        parent.method_22699(matrices, drawn, 0, 0, 1, 1, 1, 1);

        List<class_287.Vertex> glowed = glowBuffer(glow).getVertices();
        assertEquals(48, drawn.getVertices().size());
        assertEquals(48, glowed.size());
        assertTrue(glowed.stream().allMatch(vertex -> vertex.light() == 0xF000F0));
        // The child glows inside the parent's render, so the parent's glow comes last.
        class_287.Vertex first = drawn.getVertices().get(0);
        class_287.Vertex parentGlow = glowed.get(24);
        assertEquals(List.of(first.x() * 1.005F, first.y() * 1.005F, first.z() * 1.005F),
                List.of(parentGlow.x(), parentGlow.y(), parentGlow.z()));
        assertEquals(1, matrices.depth());
    }

    private static class_630 glowPart() {
        Map<String, class_630> children = new HashMap<>();
        children.put("shown", new Host.Part(List.of(cube()), Map.of()));
        class_630 hidden = new Host.Part(List.of(cube()), Map.of());
        hidden.field_3665 = false;
        children.put("hidden", hidden);
        class_630 parent = new Host.Part(List.of(cube()), children);
        children.get("shown").field_3656 = 8.0F;
        return parent;
    }

    private static class_630.class_628 cube() {
        return new class_630.class_628(0, 0, -2, -2, -2, 4, 4, 4, 0, 0, 0, false, 64, 32);
    }

    private static class_287 glowBuffer(class_2960 glow) {
        return (class_287) class_310.method_1551().method_22940().method_23000().getBuffer(class_1921.method_23592(glow, true));
    }

    @Test
    void wrappedModelMovesEachQuadOntoItsEmissiveSpriteAndDropsTheOthers() {
        Host.blockFormat();
        class_2960 lamp = new class_2960("glowtest", "block/quad_lamp");
        class_2960 plain = new class_2960("glowtest", "block/quad_plain");
        texture(lamp);
        texture(emissive(lamp));
        texture(plain);
        class_1059 atlas = class_310.method_1551().method_1554().method_24153(class_1723.field_21668);
        atlas.stitch(class_310.method_1551().method_1478(), Set.of(lamp, emissive(lamp), plain));
        class_1058 lampSprite = atlas.method_4608(lamp);
        class_1058 glowSprite = atlas.method_4608(emissive(lamp));
        Model model = new Model(List.of(quad(lampSprite), quad(atlas.method_4608(plain))));

        CachedBakedModel wrapped = CachedBakedModel.getOrCreate(model);
        assertSame(wrapped, CachedBakedModel.getOrCreate(model));
        assertNull(CachedBakedModel.getOrCreate(wrapped));
        List<class_777> quads = wrapped.method_4707(null, null, new Random());

        assertEquals(1, quads.size());
        class_777 moved = quads.get(0);
        assertSame(glowSprite, moved.method_35788());
        assertEquals(glowSprite.method_4580(4), Float.intBitsToFloat(moved.method_3357()[4]), 1e-6);
        assertEquals(glowSprite.method_4570(12), Float.intBitsToFloat(moved.method_3357()[5]), 1e-6);
        assertSame(moved, wrapped.method_4707(null, null, new Random()).get(0));
        assertEquals(List.of(true, false), List.of(wrapped.method_4708(), wrapped.method_24304()));
        assertSame(wrapped, wrapped.method_4710().method_3495(model, null, null, null, 0));
    }

    /** A flat quad facing up, each vertex at (4, 12) on the sprite, in the block format's eight ints. */
    private static class_777 quad(class_1058 sprite) {
        int[] data = new int[32];
        float[][] corners = {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}};
        for (int i = 0; i < 4; i++) {
            data[i * 8] = Float.floatToRawIntBits(corners[i][0]);
            data[i * 8 + 1] = Float.floatToRawIntBits(corners[i][1]);
            data[i * 8 + 2] = Float.floatToRawIntBits(corners[i][2]);
            data[i * 8 + 3] = -1;
            data[i * 8 + 4] = Float.floatToRawIntBits(sprite.method_4580(4));
            data[i * 8 + 5] = Float.floatToRawIntBits(sprite.method_4570(12));
        }
        return new Host.Quad(data, -1, class_2350.field_11036, sprite, true);
    }

    /** A baked model with ambient occlusion and without side lighting. */
    private record Model(List<class_777> quads) implements class_1087 {
        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, Random random) {
            return quads;
        }

        @Override
        public boolean method_4708() {
            return true;
        }

        @Override
        public boolean method_4712() {
            return false;
        }

        @Override
        public boolean method_24304() {
            return false;
        }

        @Override
        public boolean method_4713() {
            return false;
        }

        @Override
        public class_1058 method_4711() {
            return null;
        }

        @Override
        public class_809 method_4709() {
            return class_809.field_4301;
        }

        @Override
        public class_806 method_4710() {
            return class_806.field_4292;
        }
    }

    @Test
    void flatModelIsOneEastQuadWhoseParticleSpriteIsLookedUpOnce() {
        class_2960 id = new class_2960((String) call(ModelWrapper.class, "decodeString"));
        class_1059 atlas = class_310.method_1551().method_1554().method_24153(class_1723.field_21668);
        List<class_777> quads = ModelWrapper.INSTANCE.method_4707(null, null, new Random());
        assertEquals(1, quads.size());
        assertEquals(class_2350.field_11034, get(quads.get(0), "field_4176"));

        class_1058 sprite = ModelWrapper.INSTANCE.method_4711();
        assertSame(atlas.method_4608(id), sprite);
        atlas.stitch(class_310.method_1551().method_1478(), Set.of());
        assertSame(sprite, ModelWrapper.INSTANCE.method_4711());
    }

    @Test
    void rgbaImageGivesItsPixelsAsOneIntEachOtherFormatsAreRefused() {
        try (Host.Image image = new Host.Image(class_1011.class_1012.field_4997, 3, 2);
                Host.Image rgb = new Host.Image(class_1011.class_1012.field_5001, 3, 2)) {
            IntBuffer pixels = ((IntBufferProvider) image).getIntBuffer();
            assertEquals(6, pixels.capacity());
            assertEquals(get(image, "field_4988"), MemoryUtil.memAddress(pixels));
            assertThrows(IllegalArgumentException.class, ((IntBufferProvider) rgb)::getIntBuffer);
        }
    }

    @Test
    void reloadFailuresGoOnUnlessTheAtlasCannotFitAndNoBoxIsUpYet() {
        ReloadErrorHandler<Object> handler = new ReloadErrorHandler<>() { };
        assertEquals("prepared", prepared(handler, () -> "prepared").join());

        class_148 other = crash(new IllegalStateException("broken"));
        class_148 unmarked = crash(new class_1054("-"));
        class_148 outOfMemory = crash(new class_1054("Unable to fit: " + call(ReloadErrorHandler.class, "getMarkerText")));
        // Another reload worker has shown the box already.
        RandomHolder.tracker.getAndMarkShown();
        for (class_148 crash : List.of(other, unmarked, outOfMemory)) {
            CompletableFuture<Object> failing = prepared(handler, () -> {
                throw crash;
            });
            assertSame(crash, assertThrows(CompletionException.class, failing::join).getCause());
        }
    }

    @SuppressWarnings("unchecked")
    private static CompletableFuture<Object> prepared(ReloadErrorHandler<Object> handler, Supplier<Object> supplier) {
        return (CompletableFuture<Object>) call(handler, "supplyAsyncGuarded", supplier, (Executor) Runnable::run);
    }

    private static class_148 crash(Throwable cause) {
        return new class_148(new class_128("Preparing resources", cause));
    }

    private static class_2960 emissive(class_2960 sprite) {
        return new class_2960(sprite.method_12836(), sprite.method_12832() + ResourceSuffixes.glowSuffix());
    }

    /** Puts the sprite's texture where TextureAtlasMixin looks for it. */
    private static void texture(class_2960 sprite) {
        Host.resources().put(new class_2960(sprite.method_12836(),
                (String) call(TextureAtlasMixin.class, "buildLookupPath", sprite.method_12832())), new byte[0]);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
