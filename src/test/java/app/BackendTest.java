package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.UtilMixin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import net.minecraft.class_1047;
import net.minecraft.class_156;
import net.minecraft.class_2585;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.backend.BackendServer;

class BackendTest {
    private static BackendServer backend;

    @BeforeAll
    static void startBackend() throws IOException {
        backend = new BackendServer();
        System.setProperty(BackendHttp.PROPERTY, backend.url());
        Host.settings();
    }

    @AfterAll
    static void stopBackend() {
        System.clearProperty(BackendHttp.PROPERTY);
        backend.close();
    }

    @Test
    void cosmeticsLoadWhenThePlayerAppears() throws Exception {
        String cape = (String) Host.call(AnimatedCape.class, "decodeJoinedA", "Wave");
        backend.put("/players/Alex/cosmetics", ("{\"cape\":{\"id\":\"Wave\",\"name\":\"Wave\",\"renderType\":\"PARALLAX\",\"animationFrameDelay\":100},"
                + "\"skin\":{\"id\":7,\"name\":\"Sam\",\"model\":\"slim\",\"slim\":true}}").getBytes(StandardCharsets.UTF_8));
        asset((String) Host.call(AnimatedCape.class, "decodeJoinedB", cape), Host.png(64, 32));
        asset((String) Host.call(AnimatedCape.class, "decodeJoinedC", cape), Host.png(64, 32));
        asset((String) Host.call(AnimatedCape.class, "decodeJoinedE", cape), Host.png(64, 32));
        asset((String) Host.call(CosmeticEntry.class, "buildKey", 7), Host.png(64, 64));
        var first = new Host.Player("Alex");
        var second = new Host.Player("Alex");

        SkinLoader.loadCosmetics(first);
        SkinLoader.loadCosmetics(second);
        Host.await(() -> first.getCape() != null && second.getCape() != null);
        var later = new Host.Player("Alex");
        SkinLoader.loadCosmetics(later);

        assertNotNull(first.getCape().getOverlay());
        assertEquals(first.method_3119(), second.method_3119());
        var skins = Host.client().method_1531();
        assertNotEquals(class_1047.method_4540(), skins.method_34590(later.method_3117(), class_1047.method_4540()));
        assertEquals(first.method_3117(), later.method_3117());
    }

    @Test
    void playersWhoUseTheModWearTheBadgeAndTheAnswerIsKept() throws Exception {
        backend.put("/players/Cleo/joined", "true".getBytes(StandardCharsets.UTF_8));
        backend.put("/players/Finn/joined", "false".getBytes(StandardCharsets.UTF_8));
        var cleo = new Host.Player("Cleo");
        var finn = new Host.Player("Finn");

        CosmeticNameCache.cacheForPlayer(cleo);
        CosmeticNameCache.cacheForPlayer(finn);
        Host.await(() -> backend.requests().contains("/players/Finn/joined") && RandomHolder.instance.cachedNames.contains("Cleo"));
        assertEquals(CosmeticNameCache.decorate(new class_2585("Cleo")).getString(), cleo.method_5476().getString());
        assertEquals("Finn", finn.method_5476().getString());

        RandomHolder.instance.cachedNames.remove("Cleo");
        CosmeticNameCache.cacheForPlayer(cleo);
        assertTrue(RandomHolder.instance.cachedNames.contains("Cleo"));
        assertEquals(1, backend.requests().stream().filter("/players/Cleo/joined"::equals).count());
    }

    @Test
    void refusedRequestLocksTheMod() throws Exception {
        var client = Host.client();
        backend.refuse(true);
        try {
            var refused = assertThrows(HttpException.class, () -> SessionJoiner.INSTANCE.hasJoined(RandomHolder.instance.playerId, "Dana"));
            assertEquals(403, refused.getStatusCode());
            Host.await(() -> client.field_1755 instanceof ErrorScreen);
        } finally {
            backend.refuse(false);
            client.method_1507(null);
        }
    }

    @Test
    void theModsExecutorStopsWithTheGames() throws Exception {
        ClassLoader game = Host.isolated(UtilMixin.class, class_156.class);
        var executor = (ExecutorService) Host.get(game.loadClass(ExecutorHolder.class.getName()), "executor");

        Host.call(game.loadClass(class_156.class.getName()), "method_18350");
        Host.call(game.loadClass(UtilMixin.class.getName()), "onShutdownExecutors", Host.info());

        assertTrue(executor.isShutdown());
    }

    @Test
    void invalidNameOrUnknownOwnIdAsksNothing() throws Exception {
        String invalid = "not a name!";
        assertFalse(((Pattern) Host.get(SkinLoader.class, "namePattern")).matcher(invalid).matches());
        assertFalse(((Pattern) Host.get(CosmeticNameCache.class, "VALID_NAME")).matcher(invalid).matches());
        var nameless = new Host.Player(invalid);
        var erin = new Host.Player("Erin");
        UUID own = RandomHolder.instance.playerId;
        int before = backend.requests().size();

        SkinLoader.loadCosmetics(nameless);
        CosmeticNameCache.cacheForPlayer(nameless);
        RandomHolder.instance.playerId = null;
        try {
            SkinLoader.loadCosmetics(erin);
            CosmeticNameCache.cacheForPlayer(erin);
        } finally {
            RandomHolder.instance.playerId = own;
        }
        Thread.sleep(200);

        assertEquals(before, backend.requests().size());
    }

    @Test
    void missingCosmeticsAreLoggedAndLeaveThePlayerBare() throws Exception {
        var ghost = new Host.Player("Ghost");
        var log = new ByteArrayOutputStream();
        var logger = (SimpleLogger) LogManager.getLogger(SkinLoader.class);
        logger.setStream(new PrintStream(log, true, StandardCharsets.UTF_8));
        String failure = (String) Host.call(SkinLoader.class, "decorate", "Ghost");
        String notFound = HttpException.class.getName() + ": 404";
        try {
            SkinLoader.loadCosmetics(ghost);
            Host.await(() -> log.toString(StandardCharsets.UTF_8).contains(failure) && log.toString(StandardCharsets.UTF_8).contains(notFound));
        } finally {
            logger.setStream(System.err);
        }

        assertNull(ghost.getCape());
        assertNull(ghost.getBackpack());
    }

    private static void asset(String name, byte[] file) {
        backend.put("/assets/" + name, file);
    }
}
