// Stand-in for Minecraft's EntityRenderDispatcher: on resource reload, builds the wide and slim player renderers from its model loader.
package net.minecraft;

import java.util.Map;

public class class_898 {
    private final class_5599 field_27760;
    private Map<String, class_1007> field_4687 = Map.of();

    public class_898(class_5599 modelLoader) {
        this.field_27760 = modelLoader;
    }

    public void method_14491(class_3300 manager) {
        class_5617.class_5618 context = new class_5617.class_5618(field_27760);
        field_4687 = Map.of("default", new class_1007(context, false), "slim", new class_1007(context, true));
    }
}
