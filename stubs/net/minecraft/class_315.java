// Stand-in for Minecraft's GameOptions: GUI scale, unicode font and key bindings, loaded from and saved to options.txt as key:value lines, and the shown skin parts.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_315 {
    private final class_310 client;
    private final File optionsFile;

    public int field_1868;
    public boolean field_1819;
    private final Set<class_1664> field_1892 = EnumSet.allOf(class_1664.class);
    public final class_304 field_1890 = new class_304("key.chat", 84, "key.categories.multiplayer");
    public class_304[] field_1839 = {
            field_1890,
            new class_304("key.playerlist", 258, "key.categories.multiplayer"),
            new class_304("key.command", 47, "key.categories.multiplayer")
    };

    public class_315(class_310 client, File optionsDir) {
        this.client = client;
        this.optionsFile = new File(optionsDir, "options.txt");
        method_1636();
    }

    /** Reads options.txt, if there is one; unknown keys and bad values are skipped. */
    public void method_1636() {
        if (!optionsFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon);
                String value = line.substring(colon + 1);
                try {
                    if (key.equals("guiScale")) {
                        field_1868 = Integer.parseInt(value);
                    } else if (key.equals("forceUnicodeFont")) {
                        field_1819 = Boolean.parseBoolean(value);
                    }
                } catch (NumberFormatException ignored) {
                }
                for (class_304 binding : field_1839) {
                    if (key.equals("key_" + binding.method_1431())) {
                        binding.method_1422(class_3675.method_15981(value));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every option to options.txt. */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        lines.add("guiScale:" + field_1868);
        lines.add("forceUnicodeFont:" + field_1819);
        for (class_304 binding : field_1839) {
            lines.add("key_" + binding.method_1431() + ":" + binding.method_1428());
        }
        try {
            Files.createDirectories(optionsFile.getAbsoluteFile().getParentFile().toPath());
            Files.write(optionsFile.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
