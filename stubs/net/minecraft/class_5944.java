// Stand-in for Minecraft's Shader (core shader program): reads its definition and its vertex and fragment programs from the resources (a missing one fails it), keeping its name and vertex format.
package net.minecraft;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class class_5944 {
    private final String name;
    private final class_293 format;

    public class_5944(class_3300 resources, String name, class_293 format) throws IOException {
        this.name = name;
        this.format = format;
        JsonObject json = class_3518.method_15285(read(resources, name + ".json"));
        read(resources, class_3518.method_15265(json, "vertex") + ".vsh");
        read(resources, class_3518.method_15265(json, "fragment") + ".fsh");
    }

    private static String read(class_3300 resources, String file) throws IOException {
        try (InputStream in = resources.method_14486(new class_2960("shaders/core/" + file)).method_14482()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public String getName() {
        return name;
    }

    public class_293 getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "Shader[" + name + "]";
    }
}
