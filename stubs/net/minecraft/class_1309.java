// Stand-in for Minecraft's LivingEntity: equipment per slot, body yaw (with last tick's) and the fall-flying flag.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final int FALL_FLYING_FLAG = 7;

    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public float field_6220;
    public float field_6283;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public boolean method_6128() {
        return method_5795(FALL_FLYING_FLAG);
    }
}
