package app;

import static app.Host.call;
import static app.Host.get;
import static app.Host.info;
import static app.Host.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.ClientTickMixin;
import app.mixin.DebugOverlayInfo;
import app.mixin.KeyboardHandlerMixin;
import app.mixin.MinecraftMixin;
import app.mixin.StartupTimerMixin;
import app.mixin.UserApiServiceProvider;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.UserApiService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.LongStream;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_340;
import net.minecraft.class_542;
import net.minecraft.class_5251;
import net.minecraft.class_5421;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.event.Level;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class TweaksTest {
    @TempDir
    Path dir;

    @Test
    void entityAppearsGlowingExactlyWhenItSaysItGlows() {
        class_1297 entity = new class_1297(new class_1299<>("pig"), null) { };
        MinecraftMixin mixin = new MinecraftMixin() { };
        for (boolean glowing : new boolean[] {true, false}) {
            entity.method_5834(glowing);
            CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("shouldEntityAppearGlowing", true);
            mixin.isEntityGlowing(entity, callback);
            assertEquals(glowing, callback.getReturnValue());
        }
    }

    @Test
    @SuppressWarnings("removal")
    void pauseDetectorStartsWithThePropertyLogsAPauseWithTheMemoryFiguresAndEndsWhenInterrupted() throws Exception {
        String property = (String) call(MinecraftMixin.class, "getPropertyKey");
        String name = (String) call(MemoryMonitor.class, "threadName");
        MinecraftMixin mixin = new MinecraftMixin() { };
        call(mixin, "startWatchdog", args(), info());
        assertTrue(monitors(name).isEmpty());
        System.setProperty(property, "");
        try {
            call(mixin, "startWatchdog", args(), info());
        } finally {
            System.clearProperty(property);
        }
        List<Thread> started = monitors(name);
        assertEquals(1, started.size());
        Thread monitor = started.get(0);
        assertTrue(monitor.isDaemon());

        ByteArrayOutputStream log = new ByteArrayOutputStream();
        SimpleLogger logger = (SimpleLogger) LogManager.getLogger(MemoryMonitor.class);
        logger.setStream(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            while (monitor.getState() != Thread.State.TIMED_WAITING) {
                Thread.sleep(1);
            }
            monitor.suspend();
            Thread.sleep(300);
            monitor.resume();
            for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5); log.toString(StandardCharsets.UTF_8).lines().count() < 2
                    && System.nanoTime() < end; ) {
                Thread.sleep(10);
            }
            monitor.interrupt();
            monitor.join(5000);
        } finally {
            logger.setStream(System.err);
        }
        assertFalse(monitor.isAlive());
        String logged = log.toString(StandardCharsets.UTF_8);
        for (String format : List.of((String) call(MemoryMonitor.class, "stallMessage"), (String) call(MemoryMonitor.class, "reportFormat"))) {
            for (String text : format.split("\\{}")) {
                assertTrue(logged.contains(text));
            }
        }
    }

    private static List<Thread> monitors(String name) {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals(name) && thread.isAlive()).toList();
    }

    @Test
    void startupTimeFromTheClientsCreationToTheFirstReloadIsLoggedInSeconds() {
        Queue<SubstituteLoggingEvent> events = recordLog(StartupTimerMixin.class);
        StartupTimerMixin mixin = new StartupTimerMixin() { };
        long begun = System.nanoTime();
        call(mixin, "recordStartTime", args(), info());
        // The client was made 2.345 s earlier.
        set(mixin, "startTimeNanos", (long) get(mixin, "startTimeNanos") - 2_345_000_000L);
        call(mixin, "logLoadTime", info());
        long spent = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - begun);

        SubstituteLoggingEvent event = events.remove();
        assertEquals(Level.INFO, event.getLevel());
        String format = (String) call(StartupTimerMixin.class, "getLogFormat");
        assertTrue(LongStream.rangeClosed(2345, 2345 + spent)
                .anyMatch(millis -> event.getMessage().equals(String.format(Locale.ROOT, format, millis / 1000.0))));
    }

    @Test
    void userApiServiceIsMadeWithTheTokenPropertyOtherwiseOfflineAndARefusalIsLogged() {
        Queue<SubstituteLoggingEvent> events = recordLog(UserApiServiceProvider.class);
        UserApiServiceProvider mixin = new UserApiServiceProvider() { };
        String property = (String) call(UserApiServiceProvider.class, "getUserApiProperty");
        UserApiService signedIn = new UserApiService() { };
        List<String> tokens = new ArrayList<>();
        YggdrasilAuthenticationService accepting = new YggdrasilAuthenticationService(Proxy.NO_PROXY) {
            @Override
            public UserApiService createUserApiService(String accessToken) {
                tokens.add(accessToken);
                return signedIn;
            }
        };

        assertSame(UserApiService.OFFLINE, call(mixin, "method_31382", accepting, args()));
        assertTrue(events.isEmpty());
        System.setProperty(property, "token-1");
        try {
            assertSame(signedIn, call(mixin, "method_31382", accepting, args()));
            assertEquals(List.of("token-1"), tokens);
            assertSame(UserApiService.OFFLINE, call(mixin, "method_31382", new YggdrasilAuthenticationService(Proxy.NO_PROXY), args()));
        } finally {
            System.clearProperty(property);
        }
        SubstituteLoggingEvent refusal = events.remove();
        assertEquals(Level.ERROR, refusal.getLevel());
        assertInstanceOf(AuthenticationException.class, refusal.getThrowable());
        assertTrue(events.isEmpty());
    }

    @Test
    void reloadKeysShareTenSecondsOfCooldownAndAPressTooSoonOnlyShowsAChatLine() {
        KeyboardHandlerMixin mixin = new KeyboardHandlerMixin() { };
        class_310 client = class_310.method_1551();
        set(mixin, "field_1678", client);
        List<class_2561> chat = client.field_1705.method_1743().getMessages();
        int lines = chat.size();

        assertFalse(press(mixin, 65).isCancelled());
        CallbackInfoReturnable<Boolean> tooSoon = press(mixin, 70);
        assertTrue(tooSoon.isCancelled() && tooSoon.getReturnValue());
        assertEquals(lines + 1, chat.size());
        class_2588 line = (class_2588) chat.get(0);
        assertEquals(call(KeyboardHandlerMixin.class, "getDebugMessage"), line.method_11022());
        assertEquals(class_5251.fromFormatting(class_124.field_1061), line.method_10866().method_10973());
        assertFalse(press(mixin, 66).isCancelled());

        set(mixin, "lastDebugKeyTime", System.currentTimeMillis() - 9_900);
        assertTrue(press(mixin, 70).isCancelled());
        set(mixin, "lastDebugKeyTime", System.currentTimeMillis() - 10_001);
        assertFalse(press(mixin, 70).isCancelled());
        assertEquals(lines + 2, chat.size());
    }

    private static CallbackInfoReturnable<Boolean> press(KeyboardHandlerMixin mixin, int key) {
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("handleDebugKeys", true);
        call(mixin, "handleDebugKeyPress", key, callback);
        return callback;
    }

    @Test
    @SuppressWarnings("unchecked")
    void countersAreOneDebugLineAndResetAtEachClientTick() {
        List<Tracker> counters = (List<Tracker>) get(Tracker.class, "instances");
        List<Tracker> before = List.copyOf(counters);
        counters.clear();
        try {
            class_340 hud = new class_340(class_310.method_1551());
            DebugOverlayInfo mixin = new DebugOverlayInfo() {
                @Override
                protected List<String> method_1835() {
                    return (List<String>) call(hud, "method_1835");
                }
            };
            assertEquals(List.of(), call(mixin, "appendDebugInfo", hud));

            Tracker chunks = new Tracker("chunks");
            Tracker quads = new Tracker("quads");
            chunks.increment();
            chunks.increment();
            quads.increment();
            String line = ((List<String>) call(mixin, "appendDebugInfo", hud)).get(0);
            assertTrue(line.startsWith((String) call(DebugOverlayInfo.class, "decodeLabel")));
            assertTrue(line.contains(chunks.toString()) && line.contains(quads.toString()));
            assertEquals(List.of(2, 1), List.of(get(chunks, "count"), get(quads, "count")));

            call(new ClientTickMixin() { }, "onRunTick", false, info());
            assertEquals(List.of(0, 0), List.of(get(chunks, "count"), get(quads, "count")));
        } finally {
            counters.clear();
            counters.addAll(before);
        }
    }

    /** Puts a logger that records its events in the mixin's shadow of the client's logger. */
    private static Queue<SubstituteLoggingEvent> recordLog(Class<?> mixin) {
        Queue<SubstituteLoggingEvent> events = new ConcurrentLinkedQueue<>();
        set(mixin, "field_1762", new SubstituteLogger("client", events, false));
        return events;
    }

    private class_542 args() {
        return new class_542(dir.toFile(), class_320.offline("Player"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void recipeBookMergeOpensAKindOnlyWhereBothSidesHaveItOpenAndTakesTheOtherSidesOtherFlag() throws ReflectiveOperationException {
        Class<?> book = Host.inGame("net.minecraft.class_5411");
        var flags = Host.inGame("net.minecraft.class_5411$class_5412").getConstructor(boolean.class, boolean.class);
        Object own = book.getConstructor().newInstance();
        Object other = book.getConstructor().newInstance();
        class_5421[] kinds = class_5421.values();
        // Kind by kind, own open and other open: both, own only, other only, neither; the other
        // flag is set on the other side alone
        boolean[][] open = {{true, true}, {true, false}, {false, true}, {false, false}};
        for (int i = 0; i < kinds.length; i++) {
            ((Map<class_5421, Object>) get(own, "field_25736")).put(kinds[i], flags.newInstance(open[i][0], false));
            ((Map<class_5421, Object>) get(other, "field_25736")).put(kinds[i], flags.newInstance(open[i][1], true));
        }
        Map<class_5421, Object> others = Map.copyOf((Map<class_5421, Object>) get(other, "field_25736"));

        call(own, "method_30179", other);
        for (int i = 0; i < kinds.length; i++) {
            Object merged = ((Map<?, ?>) get(own, "field_25736")).get(kinds[i]);
            assertEquals(open[i][0] && open[i][1], call(merged, "getOpen"), kinds[i].name());
            assertEquals(true, get(merged, "filtering"));
            Object theirs = ((Map<?, ?>) get(other, "field_25736")).get(kinds[i]);
            assertSame(others.get(kinds[i]), theirs);
            assertEquals(List.of(open[i][1], true), List.of(get(theirs, "open"), get(theirs, "filtering")));
        }
    }
}
