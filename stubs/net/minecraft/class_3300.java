// Stand-in for Minecraft's ResourceManager: serves the resources put in its map of identifiers to bytes.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class class_3300 {
    private final Map<class_2960, byte[]> resources;

    public class_3300() {
        this(new HashMap<>());
    }

    public class_3300(Map<class_2960, byte[]> resources) {
        this.resources = resources;
    }

    public boolean method_18234(class_2960 id) {
        return resources.containsKey(id);
    }

    public class_3298 method_14486(class_2960 id) throws IOException {
        byte[] bytes = resources.get(id);
        if (bytes == null) {
            throw new FileNotFoundException(id.toString());
        }
        return () -> new ByteArrayInputStream(bytes);
    }
}
