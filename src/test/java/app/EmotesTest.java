package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.ClientTickMixin;
import app.mixin.KeyMappingMixin;
import app.mixin.OptionsMixin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1109;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_4587;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.backend.BackendServer;

class EmotesTest {
    private static final int FRAME = 0xFFFFEC00;
    private static BackendServer backend;

    @BeforeAll
    static void startBackend() throws IOException {
        backend = new BackendServer();
        System.setProperty(BackendHttp.PROPERTY, backend.url());
    }

    @AfterAll
    static void stopBackend() {
        System.clearProperty(BackendHttp.PROPERTY);
        backend.close();
    }

    @Test
    void emoteKeyFollowsTheChatKeyIsSavedWithTheOptionsAndOpensTheWheel(@TempDir File dir) throws Exception {
        emotes("wave", 2);
        var client = new Host.Client(dir);
        var options = client.field_1690;
        class_304 emoteKey = ((KeyBindingProvider) options).getKeyBinding();
        assertSame(emoteKey, options.field_1839[Arrays.asList(options.field_1839).indexOf(options.field_1890) + 1]);

        class_304.method_1420(class_3675.method_15981(emoteKey.method_1428()));
        Host.call(new ClientTickMixin() { }, "onHandleKeybinds", Host.info());
        assertInstanceOf(PageSelectScreen.class, client.field_1755);
        Host.await(() -> !AbstractPackEntry.packEntries.isEmpty());

        emoteKey.method_1422(class_3675.method_15985(71, -1));
        options.method_1640();
        assertEquals(emoteKey.method_1428(), ((KeyBindingProvider) new Host.Client(dir).field_1690).getKeyBinding().method_1428());

        var withoutChat = new OptionsMixin() { };
        withoutChat.field_1839 = new class_304[] {new class_304("key.other", 1, "key.categories.misc")};
        assertThrows(IllegalStateException.class, () -> Host.call(withoutChat, "insertEmoteKey", client, dir, Host.info()));
    }

    @Test
    void boundKeyFollowsTheBinding() {
        var mapping = new class_304("key.test", 72, "key.categories.misc");
        mapping.method_1422(class_3675.method_15985(74, -1));
        assertEquals(74, Host.shadow(new KeyMappingMixin() { }, mapping).getBoundKey().method_1444());
    }

    @Test
    void wheelPlaysTheEmoteOfAFilledSlotAndTellsTheBackend() throws Exception {
        var client = Host.client();
        var player = new Host.Player();
        client.field_1724 = player;
        try {
            var wheel = wheel("wave", 2, "bow", -1);
            var sounds = client.method_1483().getPlayed();
            int heard = sounds.size();
            wheel.method_25404(49, 0, 0);
            assertSame(wheel, client.field_1755);
            assertNull(player.getEmoteAnimator());

            float[] centre = centre(wheel, 2);
            wheel.method_16014(centre[0], centre[1]);
            assertEquals(heard + 1, sounds.size());
            assertSame(class_3417.field_15204, ((class_1109) sounds.get(heard)).getSound());
            assertTrue(wheel.method_25402(centre[0], centre[1], 0));

            assertNull(client.field_1755);
            assertSame(AbstractPackEntry.packEntries.get(0).getEmote(), Host.get(player.getEmoteAnimator(), "source"));
            Host.await(() -> backend.requests().contains("/emotes/selection"));
            assertEquals("{\"id\":\"wave\"}", new String(BackendHttp.get("/emotes/selection", null), StandardCharsets.UTF_8));

            // Key 3 picks the same filled slot
            var keyed = new Host.Player();
            client.field_1724 = keyed;
            wheel("wave", 2, "bow", -1).method_25404(51, 0, 0);
            assertNull(client.field_1755);
            assertSame(AbstractPackEntry.packEntries.get(0).getEmote(), Host.get(keyed.getEmoteAnimator(), "source"));
        } finally {
            client.field_1724 = null;
        }
    }

    @Test
    void pagesAfterTheSlotPageListSixEmotesEach() throws Exception {
        for (int count : new int[] {0, 6, 7}) {
            var wheel = wheel(IntStream.range(0, count).boxed().flatMap(i -> List.<Object>of("e" + i, -1).stream()).toArray());
            int pages = (int) Host.call(wheel, "getPageCount");
            assertEquals(count == 0 ? 1 : count == 6 ? 2 : 3, pages);
            for (int page = 0; page <= pages; page++) {
                wheel.method_25401(0, 0, -1);
            }
            // The last page: none for no emotes, the first six for six, the seventh alone for seven
            String[] shown = new String[6];
            for (int i = (pages - 2) * 6; i >= 0 && i < count; i++) {
                shown[i - (pages - 2) * 6] = "e" + i;
            }
            assertEquals(Arrays.asList(shown), ((List<EmoteEntry>) Host.get(wheel, "entries")).stream().map(e -> e == null ? null : e.getId()).toList());
        }
    }

    @Test
    void pickerAssignsAndClearsTheSlotAndShowsAnEmptyList() throws Exception {
        wheel("wave", 2, "bow", -1);
        var picker = picker(2);
        assertTrue(framed(picker));

        click(picker, 1);
        assertEquals("bow", AbstractPackEntry.selectedPackId.getId());
        assertEquals("{\"id\":\"bow\"}", new String(BackendHttp.get("/emotes/slots/2", null), StandardCharsets.UTF_8));
        click(picker, 1);
        assertNull(AbstractPackEntry.selectedPackId.getId());
        assertFalse(framed(picker));
        assertThrows(HttpException.class, () -> BackendHttp.get("/emotes/slots/2", null));

        emotes();
        var empty = new PackListScreen(3);
        Host.client().method_1507(empty);
        Host.await(() -> Host.get(empty, "entryList") != null);
        assertTrue(drawn(empty, (String) Host.call(PackListScreen.class, "decodeTextB")));
    }

    @Test
    void aFirstOpeningFramesTheSlotsEmote() throws Exception {
        emotes("wave", 0, "bow", -1);
        AbstractPackEntry.packEntries = new ArrayList<>();
        assertTrue(framed(picker(0)));
        assertEquals("wave", AbstractPackEntry.selectedPackId.getId());
    }

    @Test
    void refusedAssignmentShowsTheStatusAndKeepsTheSelection() throws Exception {
        wheel("wave", 2, "bow", -1);
        var picker = picker(2);
        backend.refuse(true);
        try {
            click(picker, 1);
        } finally {
            backend.refuse(false);
        }
        assertEquals("wave", AbstractPackEntry.selectedPackId.getId());
        assertTrue(drawn(picker, (String) Host.call(PackListScreen.class, "decodeTextD")));
        Host.await(() -> Host.client().field_1755 instanceof ErrorScreen);
        Host.client().method_1507(null);
    }

    /** Emotes by id and slot (-1 for none), each with its icon and animation. */
    private static void emotes(Object... idsAndSlots) {
        var entries = new ArrayList<String>();
        for (int i = 0; i < idsAndSlots.length; i += 2) {
            String id = (String) idsAndSlots[i];
            int slot = (int) idsAndSlots[i + 1];
            entries.add("{\"id\":\"" + id + "\",\"slots\":" + (slot < 0 ? "[]" : "[" + slot + "]") + "}");
            try {
                backend.put("/assets/emotes/" + id + ".png", Host.png(16, 16));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            backend.put("/assets/emotes/" + id + ".json", ("{\"name\":\"" + id + "\",\"emote\":{\"isLoop\":false,\"endTick\":5,\"stopTick\":5,"
                    + "\"moves\":[{\"tick\":0,\"head\":{\"yaw\":1}}]}}").getBytes(StandardCharsets.UTF_8));
        }
        backend.put("/emotes", entries.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The wheel, opened with the player's emotes not yet loaded, once it has loaded them. */
    private static PageSelectScreen wheel(Object... idsAndSlots) throws InterruptedException {
        emotes(idsAndSlots);
        var before = AbstractPackEntry.packEntries = new ArrayList<>();
        var wheel = new PageSelectScreen();
        Host.client().method_1507(wheel);
        Host.await(() -> AbstractPackEntry.packEntries != before);
        return wheel;
    }

    private static float[] centre(PageSelectScreen wheel, int slot) {
        Object hex = ((List<?>) Host.get(wheel, "slots")).get(slot);
        float size = (float) Host.call(hex, "getSize");
        return new float[] {(float) Host.call(hex, "getX") + size / 2, (float) Host.call(hex, "getY") + (float) Host.call(hex, "getIconScale") / 2};
    }

    private static PackListScreen picker(int slot) throws InterruptedException {
        var picker = new PackListScreen(slot);
        Host.client().method_1507(picker);
        Host.await(() -> Host.get(picker, "entryList") != null);
        picker.method_25394(new class_4587(), 0, 0, 0.0F);
        return picker;
    }

    /** Clicks the cell as drawn last, and waits for the list to load again or the click to fail. */
    private static void click(PackListScreen picker, int cell) throws InterruptedException {
        Object holder = ((List<?>) Host.get(Host.get(picker, "entryList"), "entries")).get(cell);
        var before = AbstractPackEntry.packEntries;
        picker.method_25402((int) Host.get(holder, "x") + 1, (int) Host.get(holder, "y") + 1, 0);
        Host.await(() -> !picker.reloading && (AbstractPackEntry.packEntries != before || Host.get(picker, "status") != null));
    }

    private static boolean framed(PackListScreen picker) {
        class_286.getDraws().clear();
        picker.method_25394(new class_4587(), 0, 0, 0.0F);
        return class_286.getDraws().stream().anyMatch(draw -> draw.vertices().get(0).color() == FRAME);
    }

    private static boolean drawn(PackListScreen picker, String text) {
        var drawn = Host.client().field_1772.getDrawn();
        int before = drawn.size();
        picker.method_25394(new class_4587(), 0, 0, 0.0F);
        return drawn.subList(before, drawn.size()).stream().anyMatch(line -> line.text().equals(text));
    }
}
