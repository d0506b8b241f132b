package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.ChatComponentSerializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

import net.minecraft.class_1047;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_377;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5481;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import stub.backend.BackendServer;

class StylesTest {
    private static final Map<class_2960, class_377> FONTS = new HashMap<>();
    private static final Function<class_2960, class_377> LOOKUP = id -> FONTS.computeIfAbsent(id, class_377::new);
    private static final Host.Font FONT = new Host.Font(LOOKUP);

    @AfterEach
    void realClock() {
        class_156.field_1128 = System::nanoTime;
    }

    @Test
    void framesAndImageAreReadIntoTheStyleKeptByWithersAndWrittenBackTheSame() {
        String json = "{\"bold\":false,\"color\":\"red\",\"frames\":[{\"italic\":true,\"character\":\"a\",\"delayMillis\":100},"
                + "{\"character\":\"\",\"delayMillis\":200}],\"image\":{\"url\":\"u\",\"width\":12,\"height\":9,\"xOffset\":1,"
                + "\"yOffset\":2,\"advance\":14,\"frameCount\":2,\"frameDelayMillis\":50}}";
        StyleAccess style = (StyleAccess) style(json);

        GlyphAnimationFrame[] frames = style.getExtras();
        assertEquals(2, frames.length);
        assertEquals('a', frames[0].getCharacter());
        assertTrue(frames[0].getStyle().method_10966());
        assertEquals(0, frames[1].getCharacter());
        assertEquals(300, style.getCycleMillis());
        assertEquals(new GlyphInfo("u", 12, 9, 1, 2, 14, 2, 50), style.getImage());
        assertFalse(style.isFlagged());
        assertEquals(JsonParser.parseString(json), Host.TEXTS.toJsonTree(style, class_2583.class));

        StyleAccess colored = (StyleAccess) ((class_2583) style).method_10977(class_124.field_1054);
        assertSame(frames, colored.getExtras());
        assertSame(style.getImage(), colored.getImage());
    }

    @Test
    void aTextWhoseStyleCarriesOnlyFramesOrAnImageIsWrittenBackWithThem() {
        String image = "{\"url\":\"u\",\"width\":8,\"height\":8,\"xOffset\":0,\"yOffset\":3,\"advance\":8,\"frameCount\":0,\"frameDelayMillis\":0}";
        for (String json : new String[] {"{\"text\":\"x\",\"frames\":[{\"character\":\"a\",\"delayMillis\":100}]}",
                "{\"translate\":\"k\",\"with\":[{\"text\":\"x\",\"image\":" + image + "}]}"}) {
            assertEquals(JsonParser.parseString(json), Host.TEXTS.toJsonTree(Host.TEXTS.fromJson(json, class_2561.class), class_2561.class));
        }
    }

    @Test
    void anEmbeddedComponentReplacesItsOwnerAndAnImageBecomesAPlaceholder() {
        String prefix = (String) Host.get(ChatComponentSerializer.class, "EMBED_PREFIX");
        String inner = "{\"color\":\"red\",\"extra\":[{\"text\":\"!\"}],\"text\":\"inner\"}";
        Object game = Host.get(class_2561.class_2562.class, "GSON");
        Host.set(class_2561.class_2562.class, "GSON", Host.TEXTS);
        try {
            class_2561 embedded = class_2561.class_2562.method_10877("{\"text\":\"outer\",\"extra\":[{\"text\":\"x\"}],"
                    + "\"clickEvent\":{\"action\":\"open_url\",\"value\":\"" + prefix + URLEncoder.encode(inner, StandardCharsets.UTF_8) + "\"}}");
            assertEquals(JsonParser.parseString(inner), Host.TEXTS.toJsonTree(embedded, class_2561.class));

            class_2561 image = class_2561.class_2562.method_10877("{\"text\":\"picture\",\"image\":{\"url\":\"u\"}}");
            assertEquals("x", image.asString());
            assertEquals("u", ((StyleAccess) image.method_10866()).getImage().getUrl());

            var bad = assertThrows(JsonParseException.class, () -> class_2561.class_2562.method_10877(
                    "{\"text\":\"\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"" + prefix + "%7Bnot\"}}"));
            assertEquals("Invalid chat component embedded into click event", bad.getMessage());
        } finally {
            Host.set(class_2561.class_2562.class, "GSON", game);
        }
    }

    @Test
    void eachCharacterDrawsTheFrameTheClockFallsInOnEachSideOfADelayBoundary() {
        class_2583 style = style("{\"frames\":[{\"character\":\"a\",\"delayMillis\":100,\"color\":\"red\"},"
                + "{\"character\":\"b\",\"delayMillis\":200,\"underlined\":true},{\"character\":\"\",\"delayMillis\":50}]}");
        GlyphAnimationFrame[] frames = ((StyleAccess) style).getExtras();
        long[][] clockAndFrame = {{99, 0}, {100, 1}, {299, 1}, {300, 2}, {349, 2}, {350, 0}};
        for (long[] at : clockAndFrame) {
            clock(at[0]);
            GlyphAnimationFrame frame = frames[(int) at[1]];
            List<Object> expected = frame.getCharacter() == 0 ? draw(null, null, 0)
                    : draw(game(), frame.getStyle().method_27702(style), frame.getCharacter());
            assertEquals(expected, draw(mod(), style, 'z'), "at " + at[0] + " ms");
        }
    }

    @Test
    void widthAndDrawingPickTheSameFrameOfAnAnimatedString() {
        // The frames are the parent's; the child's own style takes them over from it.
        class_2561 parent = Host.TEXTS.fromJson("{\"text\":\"\",\"bold\":true,\"frames\":[{\"character\":\"a\",\"delayMillis\":100},"
                + "{\"character\":\"\",\"delayMillis\":100},{\"character\":\"i\",\"delayMillis\":100,\"image\":{\"url\":\"not a url\",\"advance\":11}}],"
                + "\"extra\":[{\"text\":\"xyz\",\"italic\":true}]}", class_2561.class);
        assertNull(((StyleAccess) parent.method_10866()).getImage());
        List<Float> widths = new ArrayList<>();
        for (long clock : new long[] {50, 150, 250}) {
            clock(clock);
            class_327.class_5232 output = mod();
            class_5481 text = class_5481.of(parent);
            text.accept(output);
            widths.add(output.field_24250 - 3);
            assertEquals(widths.get(widths.size() - 1), FONT.method_27527().getWidth(text), "at " + clock + " ms");
        }
        assertEquals(List.of(21F, 0F, 36F), widths);
    }

    @Test
    void aStyleWithoutExtrasDrawsAndMeasuresAsTheGameDoes() {
        class_2583 style = style("{\"color\":\"#FF8000\",\"bold\":true,\"italic\":true,\"underlined\":true,\"strikethrough\":true}");
        for (int codePoint : new int[] {'a', ' '}) {
            assertEquals(draw(game(), style, codePoint), draw(mod(), style, codePoint));
        }
        var text = new class_2585("a b").method_10862(style);
        assertEquals(new class_327(LOOKUP).method_27527().getWidth(text), FONT.method_27527().getWidth(text));
    }

    @Test
    void anImageGlyphIsBlankUntilItsTextureLoadsThenDrawsItsFrameByTheClock() throws Exception {
        try (BackendServer backend = new BackendServer()) {
            backend.put("/glyph.png", png());
            class_2583 style = style("{\"image\":{\"url\":\"" + backend.url() + "/glyph.png\",\"width\":4,\"height\":4,\"advance\":5,"
                    + "\"frameCount\":2,\"frameDelayMillis\":100}}");
            assertEquals(List.of(List.of(), 8.0F, List.of()), draw(mod(), style, 'x'));

            AnimatedSkin skin = ((StyleAccess) style).getImage().getGlyphRenderer();
            for (long deadline = System.currentTimeMillis() + 10_000; skin.currentFrame() == null && System.currentTimeMillis() < deadline; ) {
                Thread.sleep(10);
                class_310.method_1551().method_1523(false);
            }
            for (long[] at : new long[][] {{150, 1}, {250, 0}, {-150, 1}}) {
                clock(at[0]);
                class_4597.class_4598 buffers = class_4597.method_22991(new class_287(256));
                new Host.Output(FONT, buffers, 0, 0, 0xFFFFFFFF, false, new class_4587().method_23760().method_23761(),
                        class_327.class_6415.NORMAL, 15).accept(0, style, 'x');
                class_287 drawn = buffers.getConsumers().get(0);
                class_1921 type = drawn.getRenderType();
                assertNotEquals(class_1047.method_4540(), class_310.method_1551().method_1531().method_34590(type.getTexture(), class_1047.method_4540()));
                assertEquals(List.of(at[1] * 0.5F, at[1] * 0.5F + 0.5F, at[1] * 0.5F + 0.5F, at[1] * 0.5F),
                        drawn.getVertices().stream().map(class_287.Vertex::v).toList(), "at " + at[0] + " ms");
            }
        }
    }

    @Test
    void aStyleMadeOnAnotherThreadNeitherTakesNorClearsWhatTheParserHandedOver() throws Exception {
        Object parser = Host.get(new Host.StyleSerializer(), "mixin");
        Host.call(parser, "applyCustomGlyphs", JsonParser.parseString("{\"frames\":[{\"character\":\"a\",\"delayMillis\":100}]}"),
                class_2583.class, null, new CallbackInfoReturnable<>("applyCustomGlyphs", false));
        StyleAccess[] other = new StyleAccess[1];
        Thread thread = new Thread(() -> other[0] = new Host.Style(class_2583.field_24360));
        thread.start();
        thread.join();

        assertNull(other[0].getExtras());
        assertEquals(1, new Host.Style(class_2583.field_24360).getExtras().length);
    }

    private static class_2583 style(String json) {
        return Host.TEXTS.fromJson(json, class_2583.class);
    }

    private static void clock(long millis) {
        class_156.field_1128 = () -> millis * 1_000_000L;
    }

    private static class_327.class_5232 game() {
        return new class_327.class_5232(FONT, class_4597.method_22991(new class_287(256)), 3, 4, 0xFF102030, true,
                new class_4587().method_23760().method_23761(), class_327.class_6415.NORMAL, 15);
    }

    private static class_327.class_5232 mod() {
        return new Host.Output(FONT, class_4597.method_22991(new class_287(256)), 3, 4, 0xFF102030, true,
                new class_4587().method_23760().method_23761(), class_327.class_6415.NORMAL, 15);
    }

    /** What drawing one character leaves: each render type with its vertices, the pen's x, the effects. */
    private static List<Object> draw(class_327.class_5232 output, class_2583 style, int codePoint) {
        if (output == null) {
            return List.of(List.of(), 3.0F, List.of());
        }
        output.accept(0, style, codePoint);
        return List.of(((class_4597.class_4598) output.field_24239).getConsumers().stream().map(c -> List.of(c.getRenderType(), c.getVertices())).toList(),
                output.field_24250, output.getEffects().stream().map(e -> List.of(e.minX, e.minY, e.maxX, e.maxY, e.red, e.green, e.blue, e.alpha)).toList());
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 8, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }
}
