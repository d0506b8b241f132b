package app;

import static app.Host.png;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.GameRendererShaderMixin;

import com.google.gson.Gson;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.class_1159;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_5944;
import net.minecraft.class_742;
import net.minecraft.class_983;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerRenderTest {
    private static final String CUBE = "{\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{\"uv\":[0,0,16,8]}}}]}";
    /** The cloak's one cube, and the 18 cubes of the two shader wings. */
    private static final int CLOAK = 24;
    private static final int WINGS = 18 * 24;
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    private final Map<String, byte[]> files = new HashMap<>();
    private final KeyFunction index = Host.index(files);
    private final Host.Renderer renderer = new Host.Renderer(new class_5617.class_5618(Host.models()), false);

    @BeforeAll
    static void gameIsLoaded() throws Exception {
        Host.settings();
        reloadShaders(modShaders());
    }

    @Test
    void playerRendererDrawsTheModsLayersInPlaceOfTheGamesCapeAndElytra() {
        assertEquals(List.of("class_983", "CapeFeatureRenderer", "ElytraCapeLayer", "HeadItemLayer", "BackpackLayer"),
                renderer.layers().stream().map(layer -> layer.getClass().getSimpleName()).toList());

        var player = wearingElytra(new Host.Player());
        var buffers = class_4597.method_22991(new class_287(256));
        for (var layer : renderer.layers()) {
            layer.method_4199(new Host.PoseStack(), buffers, 15728880, player, 0, 0, 0, 0, 0, 0);
        }
        // The elytra is drawn once
        assertEquals(1, drawn(buffers).size());
    }

    @Test
    void capeIsDrawnByItsKindAndAsItsFirstFrameWhileParallaxCapesAreOff() throws Exception {
        var plain = cape("Plain", CapeType.TEXTURE, false, RED);
        var depth = cape("Depth", CapeType.PARALLAX, false, RED);
        var portal = cape("Portal", CapeType.END_PORTAL, false, RED);
        var settings = Host.settings();
        try {
            for (boolean parallaxCapes : new boolean[] {true, false}) {
                settings.parallaxCapes = parallaxCapes;
                assertEquals(List.of(class_1921.method_23576(plain.getCurrentTexture())), types(draw("CapeFeatureRenderer", wearing(plain))));

                var parallax = draw("CapeFeatureRenderer", wearing(depth));
                if (parallaxCapes) {
                    assertEquals(2, parallax.size());
                    assertCapeShader(parallax.get(0), depth.getParallax());
                    assertCapeShader(parallax.get(1), depth.getOverlay());
                } else {
                    assertEquals(List.of(class_1921.method_23576(depth.getTexture())), types(parallax));
                }

                assertEquals(List.of(parallaxCapes ? class_1921.method_23574() : class_1921.method_23576(portal.getTexture())),
                        types(draw("CapeFeatureRenderer", wearing(portal))));
            }
        } finally {
            settings.parallaxCapes = true;
        }
    }

    @Test
    void capeIsHiddenUnderAnElytraAndByABackpackThatHidesCapes() throws Exception {
        var player = wearing(cape("Flag", CapeType.TEXTURE, false, RED));
        player.setBackpack(backpack("Tall", false));
        assertTrue(draw("CapeFeatureRenderer", player).isEmpty());

        player.setBackpack(backpack("Small", true));
        assertEquals(CLOAK, draw("CapeFeatureRenderer", player).get(0).getVertices().size());

        assertTrue(draw("CapeFeatureRenderer", wearingElytra(player)).isEmpty());
    }

    @Test
    void elytraTakesTheLookOfTheCapeElseTheGamesElytraTexture() throws Exception {
        var plain = cape("Plain", CapeType.TEXTURE, false, RED);
        var depth = cape("Depth", CapeType.PARALLAX, false, RED);
        var elytraTexture = (class_2960) Host.get(layer("ElytraCapeLayer").getClass(), "defaultCapeTexture");

        assertTrue(draw("ElytraCapeLayer", new Host.Player()).isEmpty());
        assertEquals(List.of(class_1921.method_25448(elytraTexture)), types(draw("ElytraCapeLayer", wearingElytra(new Host.Player()))));
        assertEquals(List.of(class_1921.method_25448(plain.getCurrentTexture())), types(draw("ElytraCapeLayer", wearingElytra(wearing(plain)))));

        var wings = draw("ElytraCapeLayer", wearingElytra(wearing(depth)));
        assertCapeShader(wings.get(0), depth.getParallax());
        assertEquals(WINGS, wings.get(0).getVertices().size());
        var portal = draw("ElytraCapeLayer", wearingElytra(wearing(cape("Portal", CapeType.END_PORTAL, false, RED))));
        assertEquals(List.of(class_1921.method_23574()), types(portal));
        assertEquals(WINGS, portal.get(0).getVertices().size());

        Host.settings().parallaxCapes = false;
        try {
            assertEquals(List.of(class_1921.method_25448(depth.getTexture())), types(draw("ElytraCapeLayer", wearingElytra(wearing(depth)))));
        } finally {
            Host.settings().parallaxCapes = true;
        }
    }

    @Test
    void hatAndBackpackAreDrawnWhileShownOnAVisiblePlayerAndTheBackpackNotUnderAnElytra() throws Exception {
        var player = new Host.Player();
        files.put(backpackTexture("Cap"), png(16, 16, 0xFF00FF00));
        var hat = new Gson().fromJson(new Gson().toJson(Map.of("id", "Cap", "name", "Cap", "model", CUBE)), BackpackPartsSpec.class);
        hat.writeTo(index, files::get);
        player.setHat(new BackpackPartsData(hat));
        player.setBackpack(backpack("Bag", true));
        assertEquals(List.of(4, 4), List.of(vertices(draw("HeadItemLayer", player)), vertices(draw("BackpackLayer", player))));

        var settings = Host.settings();
        settings.displayHats = false;
        settings.displayBackpacks = false;
        try {
            assertEquals(List.of(0, 0), List.of(vertices(draw("HeadItemLayer", player)), vertices(draw("BackpackLayer", player))));
        } finally {
            settings.displayHats = true;
            settings.displayBackpacks = true;
        }

        player.method_5648(true);
        assertEquals(List.of(0, 0), List.of(vertices(draw("HeadItemLayer", player)), vertices(draw("BackpackLayer", player))));
        player.method_5648(false);

        wearingElytra(player);
        assertEquals(List.of(4, 0), List.of(vertices(draw("HeadItemLayer", player)), vertices(draw("BackpackLayer", player))));
    }

    @Test
    void poseStartsFromTheDefaultAndTheEmotesBendTurnsTheUpperBodyAndTheParrotsAboutThePivot() {
        var slim = new Host.PlayerModel(Host.models().method_32072(class_5602.field_27581), true);
        slim.field_3401.field_3654 = 1.0F;
        ModelPartAccessor.of(slim.field_3391).setScaleY(1.0F);
        PoseDiffDumper.resetModelPose(slim);
        var wide = (Host.PlayerModel) renderer.method_4038();
        PoseDiffDumper.resetModelPose(wide);
        assertEquals(List.of(0.0F, 0.0F, 2.5F, 2.0F), List.of(slim.field_3401.field_3654, ModelPartAccessor.of(slim.field_3391).getScaleY(),
                slim.field_3401.field_3656, wide.field_3401.field_3656));

        var player = new Host.Player();
        player.setEmote(emote("{\"tick\":0,\"torso\":{\"axis\":0,\"bend\":90}},{\"tick\":20,\"torso\":{\"axis\":0,\"bend\":90}}"), null);
        player.getEmoteAnimator().applyTo(wide);
        assertEquals(Math.PI / 2, ModelPartAccessor.of(wide.field_3391).getScaleY(), 1.0E-5);

        // The pivot is the middle of the body's cube; the top of the body turns about it
        var pose = new class_4587();
        wide.preRender(pose);
        assertArrayEquals(new float[] {0.0F, 0.375F, -0.375F}, at(pose.method_23760().method_23761(), 0.0F, 0.0F, 0.0F), 1.0E-5F);
        wide.postRender(pose);
        assertEquals(1, pose.depth());

        var parrots = Host.made("app.mixin.PlayerRenderLayerMixin");
        var shoulder = layer("class_983");
        Host.mirror(parrots, shoulder);
        Host.call(parrots, "applyPreRenderLayer", pose, true, player, null, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, null, Host.info());
        assertArrayEquals(new float[] {0.0F, 0.375F, -0.375F}, at(pose.method_23760().method_23761(), 0.0F, 0.0F, 0.0F), 1.0E-5F);
        Host.call(shoulder, "method_17958", pose, true, player, null, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, null);
        Host.call(parrots, "applyPostRenderLayer", pose, true, player, null, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, null, Host.info());
        assertEquals(1, pose.depth());
    }

    @Test
    void runningEmoteMovesAndTurnsTheWholePlayer() {
        var player = new Host.Player();
        var still = new class_4587();
        renderer.rotations(player, still, 180.0F);
        assertArrayEquals(new float[] {1.0F, 0.0F, 0.0F}, at(still.method_23760().method_23761(), 1.0F, 0.0F, 0.0F), 1.0E-5F);

        player.setEmote(emote("{\"tick\":0,\"torso\":{\"x\":2,\"yaw\":90}},{\"tick\":20,\"torso\":{\"x\":2,\"yaw\":90}}"), null);
        var moved = new class_4587();
        renderer.rotations(player, moved, 180.0F);
        // Moved two along x, and turned a quarter about y
        assertArrayEquals(new float[] {2.0F, 0.0F, -1.0F}, at(moved.method_23760().method_23761(), 1.0F, 0.0F, 0.0F), 1.0E-5F);
    }

    @Test
    void capeShaderIsLoadedWithTheGamesShadersAndAMissingOneFailsTheReload() throws Exception {
        var shaders = reloadShaders(modShaders());
        assertEquals(2, shaders.size());
        assertSame(CapeTextures.capeParallaxShader, shaders.get(0).getFirst());
        assertEquals("rendertype_cape_parallax", CapeTextures.capeParallaxShader.getName());

        var failure = assertThrows(RuntimeException.class, () -> reloadShaders(new class_3300()));
        assertInstanceOf(FileNotFoundException.class, failure.getCause());
    }

    @Test
    void renderersContextOfEachReloadIsKept() {
        var dispatcher = new Host.Dispatcher(Host.models());
        for (int reload = 0; reload < 2; reload++) {
            var context = new class_5617.class_5618(Host.models());
            // The player renderers are made during the reload
            new Host.Renderer(context, false);
            dispatcher.method_14491(new class_3300());
            assertSame(context, dispatcher.getRendererContext());
        }
    }

    @Test
    void musicOnlyCapeStaysOnItsFirstFrameWhileNoRecordPlays() throws Exception {
        var player = wearing(cape("Disc", CapeType.TEXTURE, true, RED, BLUE));
        var first = player.getCape().getFirstTexture();
        assertEquals(Set.of(first), framesSeen(player));

        var records = ((ActiveSoundHolder) Host.client().field_1769).getActiveSounds();
        records.put(new class_2338(0, 0, 0), () -> new class_2960("music_disc.cat"));
        try {
            assertEquals(2, framesSeen(player).size());
        } finally {
            records.clear();
        }
    }

    /** The cape frames the player shows over 50 ms; with one frame a millisecond, both show unless it is held. */
    private static Set<class_2960> framesSeen(class_742 player) throws InterruptedException {
        Set<class_2960> seen = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            seen.add(player.method_3119());
            Thread.sleep(1);
        }
        return seen;
    }

    private class_3887<class_742, class_591<class_742>> layer(String name) {
        return renderer.layers().stream().filter(layer -> layer.getClass().getSimpleName().equals(name)).findFirst().orElseThrow();
    }

    /** The consumers the named layer drew into for the player. */
    private List<class_287> draw(String layer, class_742 player) {
        var buffers = class_4597.method_22991(new class_287(256));
        layer(layer).method_4199(new Host.PoseStack(), buffers, 15728880, player, 0, 0, 0, 0, 0, 0);
        return drawn(buffers);
    }

    private static List<class_287> drawn(class_4597.class_4598 buffers) {
        return buffers.getConsumers().stream().filter(consumer -> !consumer.getVertices().isEmpty()).toList();
    }

    private static List<class_1921> types(List<class_287> consumers) {
        return consumers.stream().map(class_287::getRenderType).toList();
    }

    private static int vertices(List<class_287> consumers) {
        return consumers.stream().mapToInt(consumer -> consumer.getVertices().size()).sum();
    }

    /** The consumer's type draws the texture with the cape shader, on the cloak's cube. */
    private static void assertCapeShader(class_287 consumer, class_2960 texture) {
        var type = consumer.getRenderType();
        type.method_23516();
        assertNotNull(CapeTextures.capeParallaxShader);
        assertSame(CapeTextures.capeParallaxShader, RenderSystem.getShader());
        assertEquals(texture, RenderSystem.getShaderTexture(0));
        type.method_23518();
    }

    private static Host.Player wearing(CapeSkin cape) {
        var player = new Host.Player();
        player.setCape(cape);
        return player;
    }

    private static Host.Player wearingElytra(Host.Player player) {
        player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8833));
        return player;
    }

    /** A cape of the frames (one a millisecond), with its parallax layers when it is a parallax cape. */
    private CapeSkin cape(String id, CapeType type, boolean onlyWithMusic, int... frames) throws Exception {
        var cape = new AnimatedCape(id, id, type, 1, onlyWithMusic);
        var base = (String) Host.call(AnimatedCape.class, "decodeJoinedA", id);
        files.put((String) Host.call(AnimatedCape.class, "decodeJoinedB", base), png(64, 32, frames));
        files.put((String) Host.call(AnimatedCape.class, "decodeJoinedC", base), png(64, 32, 0xFF808080));
        files.put((String) Host.call(AnimatedCape.class, "decodeJoinedE", base), png(64, 32, 0x800000FF));
        files.put((String) Host.call(AnimatedCape.class, "decodeJoinedD", base), new byte[0]);
        cape.writeTo(index, files::get);
        return new CapeSkin(cape);
    }

    private BackpackRenderer backpack(String id, boolean showCape) throws IOException {
        var entry = new PlayerModelEntry(id, id, CUBE, 1.0, showCape);
        files.put(backpackTexture(id), png(16, 16, 0xFF0000FF));
        entry.writeTo(index, files::get);
        return new BackpackRenderer(entry);
    }

    private static String backpackTexture(String id) {
        return (String) Host.call(PlayerModelEntry.class, "joinSuffix", Host.call(PlayerModelEntry.class, "joinSegments", id));
    }

    private static PackUpdate emote(String moves) {
        return new Gson().fromJson("{\"name\":\"bow\",\"emote\":{\"isLoop\":false,\"endTick\":20,\"stopTick\":1000,\"degrees\":true,\"moves\":["
                + moves + "]}}", PackUpdate.class);
    }

    /** The point (x, y, z) moved by the matrix. */
    private static float[] at(class_1159 matrix, float x, float y, float z) {
        float[] m = matrix.get();
        return new float[] {
            m[0] * x + m[1] * y + m[2] * z + m[3],
            m[4] * x + m[5] * y + m[6] * z + m[7],
            m[8] * x + m[9] * y + m[10] * z + m[11]};
    }

    /** The mod's shader files, as the game's resources serve them. */
    private static class_3300 modShaders() throws Exception {
        Map<class_2960, byte[]> resources = new HashMap<>();
        Path dir = Path.of(PlayerRenderTest.class.getResource("/assets/minecraft/shaders/core").toURI());
        try (Stream<Path> shaderFiles = Files.list(dir)) {
            for (Path file : shaderFiles.toList()) {
                resources.put(new class_2960("minecraft", "shaders/core/" + file.getFileName()), Files.readAllBytes(file));
            }
        }
        return new class_3300(resources);
    }

    /**
     * The game's shader reload with GameRendererShaderMixin: the list of shaders its first add is
     * redirected into, each then handed to its setter.
     */
    private static List<Pair<class_5944, Consumer<class_5944>>> reloadShaders(class_3300 resources) {
        var mixin = new GameRendererShaderMixin() { };
        Host.call(mixin, "captureResourceManager", resources, Host.info());
        List<Pair<class_5944, Consumer<class_5944>>> shaders = new ArrayList<>();
        Pair<class_5944, Consumer<class_5944>> gamesFirst = Pair.of(null, shader -> { });
        Host.call(mixin, "addShaderPrograms", shaders, gamesFirst);
        assertSame(gamesFirst, shaders.get(shaders.size() - 1));
        shaders.forEach(pair -> pair.getSecond().accept(pair.getFirst()));
        return shaders;
    }

    /** A strip of frames stacked top to bottom, each filled with one colour. */
}
