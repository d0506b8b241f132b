package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.KeyBindingAccess;

import com.google.gson.Gson;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.class_1047;
import net.minecraft.class_1068;
import net.minecraft.class_1664;
import net.minecraft.class_1921;
import net.minecraft.class_2588;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.backend.BackendServer;

class PreviewTest {
    private static final class_1921 HAT = class_1921.method_23689(new class_2960("welvizo", "hats/cap"));
    private static final class_1921 BACKPACK = class_1921.method_23689(new class_2960("welvizo", "backpacks/bag"));
    private static final String CUBE = "{\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{\"uv\":[0,0,16,8]}}}]}";
    private static BackendServer backend;

    @BeforeAll
    static void startBackend() throws IOException {
        backend = new BackendServer();
        System.setProperty(BackendHttp.PROPERTY, backend.url());
        Host.settings();
        for (CapeType kind : CapeType.values()) {
            String base = (String) Host.call(AnimatedCape.class, "decodeJoinedA", kind.name());
            put("/capes/" + kind, Map.of("id", kind.name(), "name", kind.name(), "renderType", kind.name(), "animationFrameDelay", 100));
            for (String layer : List.of("decodeJoinedB", "decodeJoinedC", "decodeJoinedE")) {
                backend.put("/assets/" + Host.call(AnimatedCape.class, layer, base), Host.png(64, 32));
            }
        }
        put("/hats/Cap", Map.of("id", "Cap", "name", "Cap", "model", CUBE));
        put("/backpacks/Bag", Map.of("id", "Bag", "name", "Bag", "model", CUBE, "showCape", true));
        for (String id : List.of("Cap", "Bag")) {
            backend.put("/assets/" + Host.call(PlayerModelEntry.class, "joinSuffix", Host.call(PlayerModelEntry.class, "joinSegments", id)), Host.png(16, 16));
        }
        put("/emotes/Wave", Map.of("id", "Wave"));
        backend.put("/assets/emotes/Wave.png", Host.png(8, 8));
        backend.put("/assets/emotes/Wave.json", "{}".getBytes(StandardCharsets.UTF_8));
        backend.put("/icons/product.png", Host.png(8, 8));
        backend.put("/icons/purchase.png", Host.png(8, 8));
    }

    @AfterAll
    static void stopBackend() {
        System.clearProperty(BackendHttp.PROPERTY);
        backend.close();
    }

    @Test
    void previewModelWearsTheSkinAndEachPartInsideTheBendWhileTheEmotePlaysThenDropsIt() throws Exception {
        var renderer = Host.preview();
        var session = Host.client().method_1548().method_1677().getId();
        var model = (class_591<?>) Host.call(renderer, "getModel");
        assertEquals(List.of(model.method_23500(class_1068.method_4648(session))), List.copyOf(draw(renderer).keySet()));
        renderer.skin = new CosmeticEntry(7, "Sam", "slim", true).createModel(null, name -> Host.png(64, 64, 0)).getEntry();
        assertSame(Host.get(renderer, "slimModel"), Host.call(renderer, "getModel"));
        var skin = ((class_591<?>) Host.get(renderer, "slimModel")).method_23500(renderer.skin.getTexture());

        for (CapeType kind : CapeType.values()) {
            var cape = renderer.capeEffect = StringDecoder.instance.fetchCape(kind.name()).getEntry();
            var types = new ArrayList<>(draw(renderer).keySet());
            assertEquals(skin, types.remove(0));
            switch (kind) {
                case TEXTURE -> assertEquals(List.of(class_1921.method_23576(cape.getCurrentTexture())), types);
                case END_PORTAL -> assertEquals(List.of(class_1921.method_23574()), types);
                case PARALLAX -> assertEquals(List.of(cape.getParallax(), cape.getOverlay()), types.stream().map(PreviewTest::boundTexture).toList());
            }
        }

        renderer.hat = StringDecoder.instance.fetchHat("Cap").getEntry();
        renderer.backpack = StringDecoder.instance.fetchBackpack("Bag").getEntry();
        var straight = draw(renderer);
        assertEquals(List.of(skin, class_1921.method_23574(), HAT, BACKPACK), List.copyOf(straight.keySet()));

        // A bend of the upper body turns every part; once the emote has finished it is dropped
        renderer.setSway(new Gson().fromJson("{\"name\":\"bow\",\"emote\":{\"isLoop\":false,\"endTick\":2,\"stopTick\":2,\"degrees\":true,"
                + "\"moves\":[{\"tick\":0,\"torso\":{\"axis\":0,\"bend\":90}},{\"tick\":2,\"torso\":{\"axis\":0,\"bend\":90}}]}}", PackUpdate.class));
        var bent = draw(renderer);
        for (var part : List.copyOf(straight.keySet()).subList(1, 4)) {
            assertNotEquals(straight.get(part), bent.get(part));
        }
        Thread.sleep(200);
        draw(renderer);
        draw(renderer);
        assertNull(Host.get(renderer, "sway"));
        assertFalse(renderer.isSwayActive());
        assertEquals(straight, draw(renderer));
    }

    @Test
    void previewHeadFollowsTheMouseWithinItsLimitsAndTheModelSneaksSwaysAndShowsTheOptionsParts() throws Exception {
        var client = Host.client();
        var renderer = Host.preview();
        var model = (class_591<?>) Host.call(renderer, "getModel");
        var cape = StringDecoder.instance.fetchCape("TEXTURE").getEntry();
        double scale = client.method_22683().method_4495();
        float[][] mouse = {{10, 20}, {110, 120}, {300, 300}};
        float[][] head = {{14.66F, -13.0F}, {-20.0F, 15.0F}, {-20.0F, 15.0F}};
        for (int i = 0; i < mouse.length; i++) {
            Host.call(client.field_1729, "method_1601", 0L, mouse[i][0] * scale, mouse[i][1] * scale);
            PreviewRenderer.render(renderer, cape, 10, 20, 100, 100);
            assertArrayEquals(head[i], new float[] {(float) Math.toDegrees(model.field_3398.field_3675), (float) Math.toDegrees(model.field_3398.field_3654)}, 1.0E-3F);
        }
        assertNotEquals(0.0F, model.field_3401.field_3674);

        var parts = ((KeyBindingAccess) client.field_1690).getEnabledParts();
        class_3675.setKeyDown(340, true);
        parts.remove(class_1664.field_7563);
        try {
            PreviewRenderer.render(renderer, cape, 10, 20, 100, 100);
            assertEquals(List.of(true, 0.5F, false, true), List.of(model.field_3400, model.field_3391.field_3654, model.field_3394.field_3665, model.field_3483.field_3665));
        } finally {
            class_3675.setKeyDown(340, false);
            parts.add(class_1664.field_7563);
        }
        PreviewRenderer.render(renderer, cape, 10, 20, 100, 100);
        assertEquals(List.of(false, 0.0F, true), List.of(model.field_3400, model.field_3391.field_3654, model.field_3394.field_3665));
    }

    @Test
    void giftPanelShowsTheBuyerThePreviewClippedAndTheProductAndItsButtonCloses() {
        var purchase = new CosmeticPurchase(1, "Robin", "Wave Cape", CosmeticType.CAPE, "TEXTURE", null, null);
        var box = new AtomicReference<List<Integer>>();
        var clip = new AtomicReference<int[]>();
        var closed = new AtomicInteger();
        var panel = new CosmeticPreviewScreen(800, 600, purchase, (matrices, mouseX, mouseY, delta, x, y, width, height) -> {
            box.set(List.of(x, y, width, height));
            clip.set(RenderSystem.getScissor());
        }, closed::incrementAndGet);

        assertEquals(List.of(252, 152, 296, 296), List.of(panel.field_22760, panel.field_22761, panel.method_25368(), panel.method_25364()));
        List<?> children = (List<?>) Host.get(panel, "children");
        assertEquals(List.of("Robin"), List.of(((class_2588) ((class_339) children.get(1)).method_25369()).getArgs()));
        assertEquals("Wave Cape", ((class_339) children.get(2)).method_25369().getString());

        ((class_339) Host.get(panel, "preview")).method_25394(new class_4587(), 0, 0, 0.0F);
        assertEquals(List.of(325, 207, 150, 150), box.get());
        assertTrue(clip.get() != null && RenderSystem.getScissor() == null);

        assertTrue(panel.method_25402(252 + 148, 152 + 258, 0));
        assertEquals(1, closed.get());
    }

    @Test
    void giftPanelPreviewsTheProductIconElseTheCosmeticByTypeElseThePurchaseIcon() throws Exception {
        String icons = backend.url() + "/icons/";
        var withIcon = new CosmeticPurchase(1, "A", "P", CosmeticType.CAPE, "TEXTURE", icons + "purchase.png", icons + "product.png");
        assertEquals(CosmeticPreviewScreen.textureFor(withIcon, true), shown(withIcon, null));
        var bare = new CosmeticPurchase(2, "A", "P", null, null, icons + "purchase.png", null);
        assertEquals(CosmeticPreviewScreen.textureFor(bare, false), shown(bare, null));
        var emote = new CosmeticPurchase(3, "A", "P", CosmeticType.EMOTION, "Wave", icons + "purchase.png", null);
        assertEquals(new class_2960("welvizo", "emotes/wave"), shown(emote, null));
        for (var cosmetic : List.of(CosmeticType.CAPE, CosmeticType.HAT, CosmeticType.BACKPACK)) {
            var renderer = Host.preview();
            var id = Map.of(CosmeticType.CAPE, "TEXTURE", CosmeticType.HAT, "Cap", CosmeticType.BACKPACK, "Bag").get(cosmetic);
            var drawn = Host.client().method_22940().method_23000().getDrawn();
            int before = drawn.size();
            shown(new CosmeticPurchase(3, "A", "P", cosmetic, id, icons + "purchase.png", null), renderer);
            var part = cosmetic == CosmeticType.CAPE ? class_1921.method_23576(renderer.capeEffect.getCurrentTexture()) : cosmetic == CosmeticType.HAT ? HAT : BACKPACK;
            assertTrue(drawn.subList(before, drawn.size()).contains(part), cosmetic.name());
        }
    }

    @Test
    void storesDataIsReadByGson() {
        var gson = new Gson();
        var purchase = gson.fromJson("{\"id\":4,\"boughtByName\":\"Robin\",\"productName\":\"Bag\",\"cosmeticType\":\"BACKPACK\",\"cosmeticId\":\"b\","
                + "\"iconUrl\":\"i\",\"productIconUrl\":\"p\"}", CosmeticPurchase.class);
        var offer = gson.fromJson("{\"price\":499,\"amountWithoutBonus\":1000,\"bonus\":100,\"doubleBonus\":true,\"iconUrl\":\"c\",\"purchaseUrl\":\"u\"}", ShopProduct.class);
        var update = gson.fromJson("{\"date\":\"2024-05-01\",\"hasNewProducts\":true}", ProductUpdate.class);
        var product = gson.fromJson("{\"id\":\"b1\",\"name\":\"Bundle\",\"price\":900,\"iconUrl\":\"x\",\"purchased\":true,\"canBePurchasedMultipleTimes\":false,"
                + "\"items\":[{\"name\":\"Wave\",\"cosmeticType\":\"EMOTION\",\"cosmeticId\":\"w\",\"iconUrl\":\"y\"}]}", StoreProduct.class);
        var item = product.getItems().get(0);
        assertEquals(List.of("b1", "Bundle", 900, "x", true, false, "Wave", CosmeticType.EMOTION, "w", "y"),
                List.of(product.getProductId(), product.getProductName(), product.getPrice(), product.getIconUrl(), product.isPurchased(),
                        product.canBePurchasedMultipleTimes(), item.getName(), item.getType(), item.getCosmeticId(), item.getIconUrl()));
        assertEquals(List.of(4, "Robin", "Bag", CosmeticType.BACKPACK, "b", "i", "p", 499, 1000, 100, true, "c", "u", "2024-05-01", true, 12),
                List.of(purchase.getId(), purchase.getBoughtByName(), purchase.getProductName(), purchase.getCosmeticType(), purchase.getCosmeticId(),
                        purchase.getIconUrl(), purchase.getProductIconUrl(), offer.getPrice(), offer.getAmountWithoutBonus(), offer.getBonus(),
                        offer.isDoubleBonus(), offer.getIconUrl(), offer.getPurchaseUrl(), update.getDate(), update.hasNewProducts(),
                        gson.fromJson("{\"dust\":12}", DustEffect.class).getDustCount()));
    }

    /**
     * Loads the purchase's preview (the game's own pose stacks in its drawing): nothing is handed on
     * before the client's next frame, then the preview is drawn; gives the texture it bound, if it
     * drew one, once it is registered.
     */
    private static class_2960 shown(CosmeticPurchase purchase, PlayerModelRenderer renderer) {
        var preview = new AtomicReference<WrappedTextButton.RenderCallback>();
        Host.call(Host.inGame("app.CosmeticPreviewScreen"), "loadCosmetic", renderer, purchase, (Consumer<WrappedTextButton.RenderCallback>) preview::set);
        assertNull(preview.get());
        Host.client().method_1523(false);
        RenderSystem.setShaderTexture(0, null);
        preview.get().render(new class_4587(), 0, 0, 0.0F, 0, 0, 150, 150);
        class_2960 texture = RenderSystem.getShaderTexture(0);
        assertTrue(texture == null || Host.client().method_1531().method_34590(texture, class_1047.method_4540()) != class_1047.method_4540());
        return texture;
    }

    /** Draws the preview model; gives each render type it drew with, in order, with the vertices' positions. */
    private static Map<class_1921, List<List<Float>>> draw(PlayerModelRenderer renderer) {
        var buffers = class_4597.method_22991(new class_287(256));
        renderer.render(new Host.PoseStack(), buffers);
        Map<class_1921, List<List<Float>>> drawn = new LinkedHashMap<>();
        for (var consumer : buffers.getConsumers()) {
            if (!consumer.getVertices().isEmpty()) {
                drawn.put(consumer.getRenderType(), consumer.getVertices().stream().map(v -> List.of(v.x(), v.y(), v.z())).toList());
            }
        }
        return drawn;
    }

    /** The texture a render type binds when it sets up its state. */
    private static class_2960 boundTexture(class_1921 type) {
        type.method_23516();
        type.method_23518();
        return RenderSystem.getShaderTexture(0);
    }

    private static void put(String path, Map<String, Object> entry) {
        backend.put(path, new Gson().toJson(entry).getBytes(StandardCharsets.UTF_8));
    }
}
