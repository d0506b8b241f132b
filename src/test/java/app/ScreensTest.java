package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.RaisedLimitMixin;
import app.mixin.ScreenTooltipRenderer;
import app.mixin.ServerPingerMixin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1159;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_410;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5684;
import net.minecraft.class_641;
import net.minecraft.class_642;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    @TempDir
    File runDirectory;

    private static boolean click(class_364 widget) {
        class_339 button = (class_339) widget;
        return button.method_25402(button.field_22760 + 1, button.field_22761 + 1, 0);
    }

    private static class_364 child(class_437 screen, int index) {
        return screen.method_25396().get(index);
    }

    @Test
    void mainScreenDrawsBackgroundAndTitleAndClosingAsksBeforeQuitting() {
        class_310 client = new Host.Client(runDirectory);
        client.method_1507(new CosmeticsScreen());
        class_437 screen = client.field_1755;
        class_286.getDraws().clear();
        screen.method_25394(new class_4587(), 0, 0, 0.0F);
        assertEquals(0xC0101010, class_286.getDraws().get(0).vertices().get(0).color());
        List<class_327.Drawn> drawn = client.field_1772.getDrawn();
        assertEquals(((class_2561) Host.get(screen, "field_22785")).getString(), drawn.get(drawn.size() - 1).text());

        screen.method_25419();
        assertInstanceOf(DisclaimerScreen.class, client.field_1755);
        assertTrue(click(child(client.field_1755, 2)));
        assertInstanceOf(CosmeticsScreen.class, client.field_1755);
        client.field_1755.method_25419();
        assertTrue(client.isRunning());
        assertTrue(click(child(client.field_1755, 1)));
        assertFalse(client.isRunning());
    }

    @Test
    void invalidTokenLocksTheClientUntilItStops() {
        class_310 client = new Host.Client(runDirectory);
        ErrorScreen.handleError(new HttpException(403, "{}", null));
        assertNull(client.field_1755);
        client.method_1523(false);
        class_437 lock = client.field_1755;
        assertInstanceOf(ErrorScreen.class, lock);

        lock.method_25404(256, 0, 0);
        lock.method_25419();
        assertSame(lock, client.field_1755);
        assertTrue(click(child(lock, 1)));
        assertFalse(client.isRunning());
    }

    @Test
    void manyForbiddenReportsOpenOneLockScreenAndOtherErrorsNone() {
        class_310 client = new Host.Client(runDirectory);
        ErrorScreen.handleError(new HttpException(404, null, "missing"));
        ErrorScreen.handleError(new IOException("offline"));
        client.method_1523(false);
        assertNull(client.field_1755);

        class_437[] first = new class_437[1];
        ErrorScreen.handleError(new HttpException(403, null, null));
        client.method_18858(() -> first[0] = client.field_1755);
        ErrorScreen.handleError(new HttpException(403, null, null));
        ErrorScreen.handleError(new HttpException(403, null, null));
        client.method_1523(false);
        assertInstanceOf(ErrorScreen.class, first[0]);
        assertSame(first[0], client.field_1755);
    }

    @Test
    void renamePromptHandsTheTextOnConfirmAndNullOnCancel() {
        class_310 client = new Host.Client(runDirectory);
        List<String> answers = new ArrayList<>();
        client.method_1507(new TextInputScreen("old name", answers::add));
        class_437 screen = client.field_1755;
        class_342 field = (class_342) child(screen, 0);
        assertTrue(click(child(screen, 1)));

        field.method_1852("");
        assertFalse(click(child(screen, 1)));
        field.method_1852("new name");
        assertTrue(click(child(screen, 1)));
        assertTrue(click(child(screen, 2)));
        assertEquals(Arrays.asList("old name", "new name", null), answers);
    }

    @Test
    void confirmStaysDisabledOnAnEmptyField() {
        class_310 client = new Host.Client(runDirectory);
        List<String> answers = new ArrayList<>();
        client.method_1507(new TextInputScreen("", answers::add));
        assertFalse(((class_339) child(client.field_1755, 1)).field_22763);
        assertFalse(click(child(client.field_1755, 1)));
        assertTrue(answers.isEmpty());
    }

    @Test
    void serverStatusShowsResolvingThenConnectingAndPingsRunSixteenAtOnce() {
        ServerPingerMixin pinger = new ServerPingerMixin() { };
        class_642 server = new class_642("A server", "localhost", false);
        Host.call(pinger, "setResolvingStatus", server, (Runnable) () -> { }, Host.info());
        String resolving = ((class_2588) server.field_3757).method_11022();
        assertEquals(Host.call(ServerPingerMixin.class, "buildResolvingLabel"), resolving);
        Host.call(pinger, "setConnectingStatus", server, (Runnable) () -> { }, Host.info());
        String connecting = ((class_2588) server.field_3757).method_11022();
        assertEquals(Host.call(ServerPingerMixin.class, "buildConnectingLabel"), connecting);
        assertNotEquals(resolving, connecting);

        assertEquals(16, Host.call(RaisedLimitMixin.class, "raiseDefaultLimit", 5));
    }

    @Test
    void oversizedTooltipIsDrawnOneScaleStepSmallerAndPlacedAgain() {
        class_310 client = new Host.Client(runDirectory);
        class_437 opened = new class_437(class_2585.field_24366) { };
        opened.method_25423(client, 400, 240);
        ScreenTooltipRenderer screen = Host.shadow(new ScreenTooltipRenderer() {
            @Override
            public List<? extends class_364> method_25396() {
                return List.of();
            }
        }, opened);
        assertEquals(2, client.method_22683().method_4476(client.field_1690.field_1868, client.method_1573()));

        List<float[]> matrices = new ArrayList<>();
        class_5684 line = new class_5684() {
            public int method_32661() {
                return 10;
            }

            public int method_32664(class_327 font) {
                return 300;
            }

            public void method_32665(class_327 font, int x, int y, class_1159 matrix, class_4597.class_4598 immediate) {
                matrices.add(matrix.get());
            }
        };
        Host.call(screen, "method_32633", new class_4587(), List.of(line), 300, 100);
        float[] matrix = matrices.get(0);
        assertEquals(0.5F, matrix[0]);
        assertEquals(134.0F, matrix[3]);
    }

    @Test
    void aLinkOnTheSecondLineOfAWrappedDisconnectReasonHoversAndClicks() {
        class_310 client = new Host.Client(runDirectory);
        class_2583 link = class_2583.field_24360.method_10949(new class_2568(class_2568.class_5247.field_24342, new class_2585("Read them")))
                .method_10958(new class_2558(class_2558.class_2559.field_21462, "the rules"));
        // 31 characters of 6: one line at the screen's 200, two at the 150 it draws with
        class_419 screen = new class_419(null, new class_2585("Disconnected"),
                new class_2585("You were kicked. Read the ").method_10852(new class_2585("rules").method_10862(link)));
        screen.method_25423(client, 200, 100);
        Object mixin = Host.made("app.mixin.DisconnectedScreenMixin");
        Host.mirror(mixin, screen);

        // The second line spans y 50 to 59 and x 85 to 115
        Host.call(mixin, "renderHoverText", new class_4587(), 100, 55, 0.0F, Host.info());
        List<class_327.Drawn> drawn = client.field_1772.getDrawn();
        assertEquals("Read them", drawn.get(drawn.size() - 1).text());
        assertFalse(((class_437) mixin).method_25402(100, 55, 0));
        assertEquals("the rules", client.field_1774.method_1460());
    }

    @Test
    void serverListScreenAddsAServerAndDeletesAPickedOneOnlyOnYes() throws ReflectiveOperationException {
        class_310 client = new Host.Client(runDirectory);
        Class<?> screenClass = Host.inGame("app.AccountManagerScreen");
        class_437 screen = (class_437) screenClass.getConstructor().newInstance();
        client.method_1507(screen);
        List<? extends class_364> rows = ((ScrollList) Host.get(screen, "listWidget")).method_25396();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).method_25402(1, 1, 0));
        ((class_342) child(client.field_1755, 1)).method_1852("first.example");
        assertTrue(click(child(client.field_1755, 2)));
        assertSame(screen, client.field_1755);
        assertEquals(List.of("first.example"), saved(client));

        // Opened again, the saved server is listed; picked, it gets its buttons on the next frame
        screen = (class_437) screenClass.getConstructor().newInstance();
        client.method_1507(screen);
        rows = ((ScrollList) Host.get(screen, "listWidget")).method_25396();
        assertEquals(2, rows.size());
        rows.get(0).method_25402(0, 0, 0);
        client.method_1523(false);
        String delete = (String) Host.call(screenClass, "decodeCancelText");
        for (int answer : new int[] {1, 0}) {
            class_364 button = screen.method_25396().stream().filter(child -> child instanceof class_339 widget
                    && ((class_2588) widget.method_25369()).method_11022().equals(delete)).findFirst().orElseThrow();
            assertTrue(click(button));
            assertInstanceOf(class_410.class, client.field_1755);
            assertTrue(click(child(client.field_1755, answer)));
            assertSame(screen, client.field_1755);
            assertEquals(answer == 1 ? List.of("first.example") : List.of(), saved(client));
        }

        screen.method_25419();
        assertInstanceOf(CosmeticsScreen.class, client.field_1755);
    }

    /** The addresses of the servers saved in the client's game directory. */
    private static List<String> saved(class_310 client) {
        class_641 servers = new class_641(client);
        servers.method_2981();
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < servers.method_2984(); i++) {
            addresses.add(servers.method_2982(i).field_3761);
        }
        return addresses;
    }
}
