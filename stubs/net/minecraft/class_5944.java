// Stand-in for Minecraft's Shader (core shader program): keeps its name and vertex format.
package net.minecraft;

import java.io.IOException;

public class class_5944 {
    private final String name;
    private final class_293 format;

    public class_5944(class_3300 resources, String name, class_293 format) throws IOException {
        this.name = name;
        this.format = format;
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
