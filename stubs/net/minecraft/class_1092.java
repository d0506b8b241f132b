// Stand-in for Minecraft's BakedModelManager: the sprite atlases by id, each made the first time it is asked for.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1092 {
    private final Map<class_2960, class_1059> atlases = new HashMap<>();

    public class_1059 method_24153(class_2960 atlasId) {
        return atlases.computeIfAbsent(atlasId, class_1059::new);
    }
}
