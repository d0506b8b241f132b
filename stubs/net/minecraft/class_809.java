// Stand-in for Minecraft's ModelTransformation: the display transform a model uses in each display mode.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_809 {
    public static final class_809 field_4301 = new class_809(Map.of());
    private final Map<class_811, class_804> transformations = new EnumMap<>(class_811.class);

    public class_809(Map<class_811, class_804> transformations) {
        this.transformations.putAll(transformations);
    }

    public class_804 method_3503(class_811 mode) {
        return transformations.getOrDefault(mode, class_804.field_4284);
    }

    public enum class_811 {
        field_4316
    }
}
