// Stand-in for another mod's config-screen factory (package dynamic_fps.impl.compat): makes a plain screen that goes back to its parent when closed.
package dynamic_fps.impl.compat;

import net.minecraft.class_2585;
import net.minecraft.class_437;

public final class ClothConfig {
    private ClothConfig() {
    }

    public static class_437 genConfigScreen(class_437 parent) {
        return new ConfigScreen(parent);
    }

    private static final class ConfigScreen extends class_437 {
        private final class_437 parent;

        ConfigScreen(class_437 parent) {
            super(new class_2585("Settings"));
            this.parent = parent;
        }

        @Override
        public void method_25419() {
            if (field_22787 != null) {
                field_22787.method_1507(parent);
            }
        }
    }
}
