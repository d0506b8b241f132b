package app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_315;
import net.minecraft.class_316;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_5244;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// The mod's settings, kept in their own file beside the game's options file
public final class CosmeticOption {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Loaded while the game options are being built, before the client is there to ask: the game
     * directory is the working directory, as the launcher starts the game.
     */
    public static final File FILE = new File("cosmetic-options.txt");

    public static final class_316 ANIMATED_CAPES = new Toggle("animatedCapes", o -> o.animatedCapes, (o, v) -> o.animatedCapes = v);
    public static final class_316 PARALLAX_CAPES = new Toggle("parallaxCapes", o -> o.parallaxCapes, (o, v) -> o.parallaxCapes = v);
    public static final class_316 DISPLAY_HATS = new Toggle("displayHats", o -> o.displayHats, (o, v) -> o.displayHats = v);
    public static final class_316 DISPLAY_BACKPACKS = new Toggle("displayBackpacks", o -> o.displayBackpacks, (o, v) -> o.displayBackpacks = v);
    public static final class_316 CHAT_MESSAGE_TIMESTAMPS = new Toggle("chatMessageTimestamps", o -> o.chatMessageTimestamps, (o, v) -> o.chatMessageTimestamps = v);
    public static final class_316 AUTO_SPRINT = new Toggle("autoSprint", o -> o.autoSprint, (o, v) -> o.autoSprint = v);
    public static final class_316 COPY_SCREENSHOTS_TO_CLIPBOARD = new Toggle("copyScreenshotsToClipboard", o -> o.copyScreenshotsToClipboard, (o, v) -> o.copyScreenshotsToClipboard = v);

    public boolean animatedCapes = true;
    public boolean parallaxCapes = true;
    public boolean displayHats = true;
    public boolean displayBackpacks = true;
    public boolean chatMessageTimestamps = false;
    public boolean autoSprint = false;
    public boolean copyScreenshotsToClipboard = false;

    public void load() {
        if (!FILE.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(FILE.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                boolean value = Boolean.parseBoolean(line.substring(colon + 1).trim());
                switch (line.substring(0, colon)) {
                    case "animatedCapes" -> animatedCapes = value;
                    case "parallaxCapes" -> parallaxCapes = value;
                    case "displayHats" -> displayHats = value;
                    case "displayBackpacks" -> displayBackpacks = value;
                    case "chatMessageTimestamps" -> chatMessageTimestamps = value;
                    case "autoSprint" -> autoSprint = value;
                    case "copyScreenshotsToClipboard" -> copyScreenshotsToClipboard = value;
                    default -> { }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to load " + FILE, e);
        }
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("animatedCapes:" + animatedCapes);
        lines.add("parallaxCapes:" + parallaxCapes);
        lines.add("displayHats:" + displayHats);
        lines.add("displayBackpacks:" + displayBackpacks);
        lines.add("chatMessageTimestamps:" + chatMessageTimestamps);
        lines.add("autoSprint:" + autoSprint);
        lines.add("copyScreenshotsToClipboard:" + copyScreenshotsToClipboard);
        try {
            Files.write(FILE.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to save " + FILE, e);
        }
    }

    // An on/off option of the mod, read and written through the game options that hold it
    private static final class Toggle extends class_316 {
        private final String key;
        private final Predicate<CosmeticOption> getter;
        private final BiConsumer<CosmeticOption, Boolean> setter;

        Toggle(String name, Predicate<CosmeticOption> getter, BiConsumer<CosmeticOption, Boolean> setter) {
            super("options.cosmetics." + name);
            this.key = "options.cosmetics." + name;
            this.getter = getter;
            this.setter = setter;
        }

        private class_2561 caption(boolean value) {
            return new class_2588(key).method_27693(": ").method_10852(value ? class_5244.field_24332 : class_5244.field_24333);
        }

        @Override
        public class_339 method_18520(class_315 options, int x, int y, int width) {
            CosmeticOption data = ((DataProvider) options).provideData();
            return new class_4185(x, y, width, 20, caption(getter.test(data)), button -> {
                setter.accept(data, !getter.test(data));
                button.method_25355(caption(getter.test(data)));
            });
        }
    }
}
