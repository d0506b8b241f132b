package app;

import static app.Host.png;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongToIntFunction;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import net.minecraft.class_1047;
import net.minecraft.class_2960;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3518;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CosmeticPartsTest {
    private static final Gson GSON = new Gson();
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;
    private static final int GREY = 0xFF808080;
    private static final String CUBE = "{\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{\"uv\":[0,0,16,8]}}}]}";

    private final Map<String, byte[]> files = new HashMap<>();
    private final KeyFunction index = Host.index(files);

    @BeforeAll
    static void optionsCarryTheModSettings() {
        Host.settings();
    }

    @Test
    void aSwayingVertexIsDrawnAtEveryTimeOfItsCycleNegativeTimeIncluded() {
        class_4587.class_4665 pose = new Host.PoseStack().method_23760();
        class_287 buffer = new class_287(256);
        PulseGlow edge = new PulseGlow(0.1F, 0.5F, 0.5F, 0, 0, 0, 1, 0);
        long cycle = 2_500_000_000L;
        // Just short of the cycle's end, which a float rounds up to the end, and the same moment
        // one cycle earlier
        for (long time : new long[] {cycle - 1, -1}) {
            edge.render(buffer, pose.method_23761(), pose.method_23762(), 0, true, time);
        }
        assertEquals(buffer.getVertices().get(0), buffer.getVertices().get(1));
    }

    @Test
    void capeIsCutFromItsStripWithItsParallaxLayers() throws Exception {
        var cape = cape("Wave", "PARALLAX", 100);
        String base = (String) call(AnimatedCape.class, "decodeJoinedA", "Wave");
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", base), png(64, 32, RED, GREEN, BLUE));
        files.put((String) call(AnimatedCape.class, "decodeJoinedC", base), png(64, 32, GREY));
        files.put((String) call(AnimatedCape.class, "decodeJoinedE", base), png(64, 32, BLUE));
        files.put((String) call(AnimatedCape.class, "decodeJoinedD", base), new byte[0]);

        cape.writeTo(index, files::get);
        var skin = new CapeSkin(cape);

        assertEquals(List.of(RED, GREEN, BLUE), cape.getFrames().stream().map(CosmeticPartsTest::colour).toList());
        assertEquals(GREY, colour(cape.getParallaxBytes()));
        assertEquals(BLUE, colour(cape.getOverlayBytes()));
        assertTrue(registered(skin.getFirstTexture()) && registered(skin.getParallax()) && registered(skin.getOverlay()));

        var settings = Host.settings();
        settings.animatedCapes = false;
        try {
            var still = cape("Still", "TEXTURE", 100);
            String stillBase = (String) call(AnimatedCape.class, "decodeJoinedA", "Still");
            files.put((String) call(AnimatedCape.class, "decodeJoinedB", stillBase), png(64, 32, RED, GREEN));
            still.writeTo(index, files::get);
            assertEquals(List.of(RED), still.getFrames().stream().map(CosmeticPartsTest::colour).toList());
        } finally {
            settings.animatedCapes = true;
        }
    }

    @Test
    void capeStripOfPartFramesIsRefused() throws Exception {
        var cape = cape("Torn", "TEXTURE", 100);
        String base = (String) call(AnimatedCape.class, "decodeJoinedA", "Torn");
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", base), png(64, 40, RED, GREEN));

        var refusal = assertThrows(IllegalStateException.class, () -> cape.writeTo(index, files::get));
        assertEquals(call(AnimatedCape.class, "decodeLabelB"), refusal.getMessage());
    }

    @Test
    void backpackDrawsItsBlockModelWithItsFrames() throws Exception {
        var entry = new PlayerModelEntry("Bag", "Bag", CUBE, 1.0, true);
        putBackpackAssets("Bag", meta(2, 100), png(16, 16, RED, GREEN));

        entry.writeTo(index, files::get);
        var backpack = new BackpackRenderer(entry);
        var pose = new Host.PoseStack();
        pose.method_22904(1.0, 2.0, 3.0);
        var buffers = class_4597.method_22991(new class_287(256));
        backpack.render(pose, buffers, 15728880);

        assertEquals(List.of(RED, GREEN), entry.getLoadedBytes().stream().map(CosmeticPartsTest::colour).toList());
        assertTrue(backpack.showsCape());
        class_287 drawn = buffers.getConsumers().get(0);
        assertTrue(registered(drawn.getRenderType().getTexture()));
        var first = drawn.getVertices().get(0);
        assertEquals(4, drawn.getVertices().size());
        assertArrayEquals(new float[] {1.5F, 2.5F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, -1.0F},
                new float[] {first.x(), first.y(), first.z(), first.u(), first.v(), first.normalX(), first.normalY(), first.normalZ()}, 1.0E-5F);
        assertEquals(15728880, first.light());
        var third = drawn.getVertices().get(2);
        assertArrayEquals(new float[] {0.5F, 1.5F, 2.5F, 1.0F, 0.5F}, new float[] {third.x(), third.y(), third.z(), third.u(), third.v()}, 1.0E-5F);
    }

    @Test
    void badAnimationMetaIsRefusedWithItsMessage() throws Exception {
        var noFrames = assertThrows(IllegalArgumentException.class, () -> ModelTransform.parse(meta(0, 100)));
        assertEquals(call(ModelTransform.class, "frameCountErrorText", 0), noFrames.getMessage());
        var noDelay = assertThrows(IllegalArgumentException.class, () -> ModelTransform.parse(meta(2, 0)));
        assertEquals(call(ModelTransform.class, "frameDelayErrorText", 0), noDelay.getMessage());

        var entry = new PlayerModelEntry("Odd", "Odd", CUBE, 1.0, false);
        putBackpackAssets("Odd", meta(0, 100), png(16, 16, RED, GREEN));
        entry.writeTo(index, files::get);
        assertNull(entry.getTiming());
        assertEquals(1, entry.getLoadedBytes().size());
    }

    @Test
    void skinIsRegisteredFromItsAsset() throws Exception {
        var entry = GSON.fromJson("{\"id\":42,\"name\":\"Sam\",\"model\":\"slim\",\"slim\":true}", CosmeticEntry.class);
        files.put((String) call(CosmeticEntry.class, "buildKey", 42), png(64, 64, GREEN));

        entry.writeTo(index, files::get);
        var skin = new SkinInfo(entry);

        assertTrue(registered(skin.getTexture()));
        assertTrue(skin.isSlim());
    }

    @Test
    void cosmeticsLandOnThePlayer() throws Exception {
        var json = new JsonObject();
        json.add("cape", GSON.toJsonTree(cape("Flag", "TEXTURE", 100)));
        json.add("hat", GSON.toJsonTree(Map.of("id", "Cap", "name", "Cap", "model", CUBE)));
        json.add("backpack", GSON.toJsonTree(new PlayerModelEntry("Pack", "Pack", CUBE, 1.0, false)));
        json.add("skin", GSON.toJsonTree(new CosmeticEntry(7, "Sam", "slim", true)));
        var data = GSON.fromJson(json, CachedData.class);
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", call(AnimatedCape.class, "decodeJoinedA", "Flag")), png(64, 32, RED));
        putBackpackAssets("Cap", meta(1, 100), png(16, 16, GREEN));
        putBackpackAssets("Pack", meta(1, 100), png(16, 16, BLUE));
        files.put((String) call(CosmeticEntry.class, "buildKey", 7), png(64, 64, GREY));
        for (ResourceLoader entry : List.of(data.getCape(), data.getHat(), data.getBackpack(), data.getSkin())) {
            entry.writeTo(index, files::get);
        }

        var attachment = new BackpackAttachment(data);
        var player = new Host.Player();
        assertNull(player.method_3119());
        attachment.applyToPlayer(player);

        assertTrue(player.method_3125());
        assertEquals(attachment.getCape().getFirstTexture(), player.method_3119());
        assertEquals(attachment.getSkin().getTexture(), player.method_3117());
        assertEquals("slim", player.method_3121());
        assertSame(attachment.getBackpack(), player.getBackpack());
        var buffers = class_4597.method_22991(new class_287(256));
        player.getHat().render(new Host.PoseStack(), buffers, 15728880);
        assertTrue(registered(buffers.getConsumers().get(0).getRenderType().getTexture()));
        assertEquals(4, buffers.getConsumers().get(0).getVertices().size());
    }

    @Test
    void holderLoadsItsAssetsOnceAndBuildsThePartWhenAsked() throws Exception {
        var cape = cape("Once", "TEXTURE", 100);
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", call(AnimatedCape.class, "decodeJoinedA", "Once")), png(64, 32, RED));
        var loads = new AtomicInteger();
        var holder = cape.createLoader(index, name -> {
            loads.incrementAndGet();
            return files.get(name);
        });
        assertEquals(0, loads.get());

        var part = holder.getEntry();

        assertSame(part, holder.getEntry());
        assertSame(cape, holder.getData());
        assertEquals(1, loads.get());
        assertTrue(registered(part.getCurrentTexture()));
    }

    @Test
    void frameIsPickedByTheTimeAndTheFrameDelay() throws Exception {
        var single = cape("Solo", "TEXTURE", 1);
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", call(AnimatedCape.class, "decodeJoinedA", "Solo")), png(64, 32, RED));
        single.writeTo(index, files::get);
        var solo = new CapeSkin(single);
        assertEquals(solo.getFirstTexture(), solo.getCurrentTexture());

        var several = cape("Trio", "TEXTURE", 1000);
        files.put((String) call(AnimatedCape.class, "decodeJoinedB", call(AnimatedCape.class, "decodeJoinedA", "Trio")), png(64, 32, RED, GREEN, BLUE));
        several.writeTo(index, files::get);
        var trio = new CapeSkin(several);
        assertEquals(frameAt(trio, "frames", now -> (int) (now / 1_000_000 / 1000 % 3)), trio.getCurrentTexture());

        var timing = ModelTransform.parse(meta(2, 700)).orElseThrow();
        var texture = new AnimatedTexture(new class_2960("welvizo", "timing"), timing.splitFrames(png(16, 16, RED, GREEN)), timing);
        assertEquals(frameAt(texture, "frames", now -> (int) (now / 1_000_000 / 700 % 2)), texture.currentTexture());
    }

    /** The location of the frame the clock picks, read twice around the call under test so a frame change in between is retried. */
    private static class_2960 frameAt(Object owner, String field, LongToIntFunction pick) throws ReflectiveOperationException {
        Field frames = owner.getClass().getDeclaredField(field);
        frames.setAccessible(true);
        List<?> handles = (List<?>) frames.get(owner);
        Supplier<class_2960> current = owner instanceof CapeSkin skin ? skin::getCurrentTexture : ((AnimatedTexture) owner)::currentTexture;
        while (true) {
            int before = pick.applyAsInt(System.nanoTime());
            class_2960 picked = current.get();
            if (pick.applyAsInt(System.nanoTime()) == before) {
                var expected = ((TextureHandle) handles.get(before)).getLocation();
                assertEquals(expected, picked);
                return expected;
            }
        }
    }

    private void putBackpackAssets(String id, JsonObject meta, byte[] texture) throws ReflectiveOperationException {
        String base = (String) call(PlayerModelEntry.class, "joinSegments", id);
        files.put((String) call(PlayerModelEntry.class, "joinSuffix", base), texture);
        files.put((String) call(PlayerModelEntry.class, "joinPrefix", base), meta.toString().getBytes());
    }

    private static AnimatedCape cape(String id, String type, int delay) {
        return GSON.fromJson("{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"renderType\":\"" + type
                + "\",\"animationFrameDelay\":" + delay + ",\"animateOnlyWhenMusic\":false}", AnimatedCape.class);
    }

    /** An animation meta with the frame count and the frame delay, under the keys ModelTransform reads. */
    private static JsonObject meta(int frames, int delay) throws ReflectiveOperationException {
        var timing = new JsonObject();
        timing.addProperty((String) call(ModelTransform.class, "frameCountKey"), frames);
        timing.addProperty((String) call(ModelTransform.class, "frameDelayKey"), delay);
        var meta = new JsonObject();
        meta.add((String) call(ModelTransform.class, "metaKeyText"), timing);
        return class_3518.method_15285(meta.toString());
    }

    private static boolean registered(class_2960 id) {
        return class_310.method_1551().method_1531().method_34590(id, class_1047.method_4540()) != class_1047.method_4540();
    }

    /** A strip of frames stacked top to bottom, each filled with one colour. */
    private static int colour(byte[] image) {
        try {
            return ImageIO.read(new ByteArrayInputStream(image)).getRGB(0, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls one of the owner's own static methods, private or not. */
    private static Object call(Class<?> owner, String name, Object... args) throws ReflectiveOperationException {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
