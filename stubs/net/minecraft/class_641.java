// Stand-in for Minecraft's ServerList: the saved servers, kept in memory and saved to / loaded from servers.dat (JSON here) in the game directory.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_641 {
    @Nullable
    private final class_310 client;
    private final List<class_642> servers = new ArrayList<>();

    public class_641(@Nullable class_310 client) {
        this.client = client;
    }

    /** The save file, or null when there is no client (then the list lives in memory only). */
    @Nullable
    private File file() {
        return client == null || client.field_1697 == null ? null : new File(client.field_1697, "servers.dat");
    }

    public void method_2981() {
        File file = file();
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            JsonArray array = JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonArray();
            servers.clear();
            for (int i = 0; i < array.size(); i++) {
                JsonObject entry = array.get(i).getAsJsonObject();
                servers.add(new class_642(entry.get("name").getAsString(), entry.get("ip").getAsString(), false));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Couldn't load server list: " + e);
        }
    }

    public void method_2987() {
        File file = file();
        if (file == null) {
            return;
        }
        JsonArray array = new JsonArray();
        for (class_642 server : servers) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", server.field_3752);
            entry.addProperty("ip", server.field_3761);
            array.add(entry);
        }
        try {
            Files.writeString(file.toPath(), array.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("Couldn't save server list: " + e);
        }
    }

    public class_642 method_2982(int index) {
        return servers.get(index);
    }

    public void method_2983(class_642 server) {
        servers.remove(server);
    }

    public void method_2988(class_642 server) {
        servers.add(server);
    }

    public int method_2984() {
        return servers.size();
    }
}
