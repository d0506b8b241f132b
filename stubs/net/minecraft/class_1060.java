// Stand-in for Minecraft's TextureManager: keeps the textures registered under each identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    public class_1044 method_34590(class_2960 id, class_1044 fallback) {
        return textures.getOrDefault(id, fallback);
    }

    public void method_4615(class_2960 id) {
        textures.remove(id);
    }
}
