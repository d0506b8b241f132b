package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_310;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Exports the game's options to the clipboard as ConfigEntry pairs, and imports them back
public final class ScreenActions {
    private static final Logger LOGGER = LogManager.getLogger();

    private ScreenActions() {
    }

    private static File optionsFile(class_310 client) {
        return new File(client.field_1697, "options.txt");
    }

    // Saves the options, then puts their file on the clipboard as text
    public static void exportOptions() {
        class_310 client = class_310.method_1551();
        client.field_1690.method_1640();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream output = new DataOutputStream(bytes)) {
            for (String line : Files.readAllLines(optionsFile(client).toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon >= 0) {
                    new ConfigEntry(line.substring(0, colon), line.substring(colon + 1)).write(output);
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to export the options", e);
            return;
        }
        client.field_1774.method_1455(Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    public static boolean canImportFromClipboard() {
        return read(class_310.method_1551().field_1774.method_1460()) != null;
    }

    // Applies the export on the clipboard to the options file, then reloads and saves the options
    public static void importOptions() {
        class_310 client = class_310.method_1551();
        List<ConfigEntry> entries = read(client.field_1774.method_1460());
        if (entries == null) {
            return;
        }
        File file = optionsFile(client);
        Map<String, String> options = new LinkedHashMap<>();
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        options.put(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            }
            for (ConfigEntry entry : entries) {
                options.put(entry.getKey(), entry.getValue());
            }
            List<String> lines = new ArrayList<>();
            options.forEach((key, value) -> lines.add(key + ":" + value));
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to import the options", e);
            return;
        }
        client.field_1690.method_1636();
        client.field_1690.method_1640();
    }

    // The entries of an export, or null when the text is not one
    private static List<ConfigEntry> read(String text) {
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.trim())));
            List<ConfigEntry> entries = new ArrayList<>();
            while (input.available() > 0) {
                entries.add(ConfigEntry.read(input));
            }
            return entries.isEmpty() ? null : entries;
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
