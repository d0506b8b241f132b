// Stand-in for the Fabric loader: reads fabric.mod.json, starts each main entrypoint, prints the registries.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;

public final class Launcher {
    private Launcher() {
    }

    public static List<ModInitializer> start() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<ModInitializer> started = new ArrayList<>();
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ModInitializer initializer = (ModInitializer) Class.forName(entry.getAsString())
                    .getDeclaredConstructor().newInstance();
            initializer.onInitialize();
            started.add(initializer);
        }
        return started;
    }

    public static void main(String[] args) throws Exception {
        start();
        class_2378.field_11156.entries().forEach((id, entry) ->
                System.out.println(class_2378.field_11156.name() + " " + id + " -> " + entry));
    }
}
