// Stand-in for Minecraft's SpriteAtlasTexture: an atlas that stitches the sprites whose textures exist into one row of 16-pixel cells and hands them out by identifier.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1059 extends class_1044 {
    private final class_2960 field_5278;
    private final Map<class_2960, class_1058> field_5280 = new HashMap<>();
    private class_1058 missing = new class_1058(class_1047.method_4539(), 1, 1, 0, 0, 1, 1);

    public class_1059(class_2960 id) {
        this.field_5278 = id;
    }

    /** Loads the given sprites and lays them out after the missing sprite, each in its own 16 by 16 cell. */
    public void stitch(class_3300 manager, Set<class_2960> spriteIds) {
        List<class_2960> loaded = new ArrayList<>(method_18164(manager, new LinkedHashSet<>(spriteIds)));
        int cells = loaded.size() + 1;
        field_5280.clear();
        missing = new class_1058(class_1047.method_4539(), cells * 16, 16, 0, 0, 16, 16);
        for (int i = 0; i < loaded.size(); i++) {
            field_5280.put(loaded.get(i), new class_1058(loaded.get(i), cells * 16, 16, (i + 1) * 16, 0, 16, 16));
        }
    }

    /** The sprites, of those asked for, whose texture (textures/PATH.png in the same namespace) exists. */
    protected Collection<class_2960> method_18164(class_3300 manager, Set<class_2960> spriteIds) {
        List<class_2960> found = new ArrayList<>();
        for (class_2960 id : spriteIds) {
            if (manager.method_18234(new class_2960(id.method_12836(), "textures/" + id.method_12832() + ".png"))) {
                found.add(id);
            }
        }
        return found;
    }

    public class_1058 method_4608(class_2960 id) {
        return field_5280.getOrDefault(id, missing);
    }
}
