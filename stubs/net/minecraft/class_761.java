// Stand-in for Minecraft's WorldRenderer: keeps the map of record-player sounds by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_761 {
    private final Map<class_2338, class_1113> field_4119 = new HashMap<>();
}
