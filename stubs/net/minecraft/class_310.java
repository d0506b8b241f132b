// Stand-in for Minecraft's MinecraftClient: the client singleton with its options, world renderer, window, mouse, screen, player, world, managers and task queue.
package net.minecraft;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.UserApiService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_310 implements Executor {
    private static final Logger field_1762 = LoggerFactory.getLogger(class_310.class);
    private static class_310 instance;

    public final File field_1697;
    private final class_320 session;
    private final UserApiService userApiService;
    public final class_315 field_1690;
    public final class_761 field_1769;
    private final class_1041 window = new class_1041(854, 480);
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312();
    private class_3300 resourceManager = new class_3300();
    private class_1060 textureManager = new class_1060();
    private class_1144 soundManager = new class_1144();
    private class_1092 bakedModelManager = new class_1092();
    private class_898 entityRenderDispatcher = new class_898(new class_5599(Map.of()));
    private class_4599 bufferBuilders = new class_4599();
    private final class_918 itemRenderer = new class_918();
    public final class_327 field_1772;
    public final class_329 field_1705;
    @Nullable
    public class_437 field_1755;
    @Nullable
    public class_746 field_1724;
    @Nullable
    public class_638 field_1687;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;
    private boolean loaded;

    public class_310(class_542 args) {
        instance = this;
        this.field_1697 = args.runDirectory;
        this.session = args.session;
        this.userApiService = method_31382(new YggdrasilAuthenticationService(Proxy.NO_PROXY), args);
        this.field_1690 = createOptions(field_1697);
        this.field_1769 = createWorldRenderer();
        Map<class_2960, class_377> fonts = new HashMap<>();
        this.field_1772 = new class_327(id -> fonts.computeIfAbsent(id, class_377::new));
        this.field_1705 = new class_329(this);
        window.method_15997(window.method_4476(field_1690.field_1868, method_1573()));
        method_29338();
    }

    /** Makes the options the client keeps; a test's client may hand out its own kind. */
    protected class_315 createOptions(File runDirectory) {
        return new class_315(this, runDirectory);
    }

    /** Makes the world renderer the client keeps; a test's client may hand out its own kind. */
    protected class_761 createWorldRenderer() {
        return new class_761();
    }

    /** The running client; without one, a client is made with an offline session in a fresh temporary run directory. */
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            try {
                new class_310(new class_542(Files.createTempDirectory("minecraft-run").toFile(), class_320.offline("Player")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private UserApiService method_31382(YggdrasilAuthenticationService authService, class_542 args) {
        try {
            return authService.createUserApiService(args.session.method_1674());
        } catch (AuthenticationException e) {
            field_1762.error("Failed to verify authentication", e);
            return UserApiService.OFFLINE;
        }
    }

    /** Called once loading is done. */
    private void method_29338() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public UserApiService getUserApiService() {
        return userApiService;
    }

    /** One frame: runs the queued tasks. */
    public void method_1523(boolean tick) {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Closes the current screen, then opens and inits the new one at the window's scaled size. */
    public void method_1507(@Nullable class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public boolean method_27022(class_1297 entity) {
        return entity.method_5851();
    }

    public boolean method_1573() {
        return field_1690.field_1819;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    /** Queues the task for the client thread; it runs on the next frame. */
    public void method_18858(Runnable task) {
        tasks.add(task);
    }

    /** Runs the task now when called on the client's thread, otherwise queues it. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** Runs the task through execute and gives a future completed once it has run. */
    public CompletableFuture<Void> method_19537(Runnable task) {
        return CompletableFuture.runAsync(task, this);
    }

    public void method_1592() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
