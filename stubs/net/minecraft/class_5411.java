// Stand-in for Minecraft's RecipeBookOptions: the open and filtering flags of each recipe book kind.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_5411 {
    private final Map<class_5421, class_5412> field_25736 = new EnumMap<>(class_5421.class);

    public class_5411() {
        for (class_5421 category : class_5421.values()) {
            field_25736.put(category, new class_5412(false, false));
        }
    }

    /** Takes a copy of every flag pair of the other options. */
    public void method_30179(class_5411 other) {
        field_25736.clear();
        for (class_5421 category : class_5421.values()) {
            field_25736.put(category, other.field_25736.get(category).method_30191());
        }
    }

    public static class class_5412 {
        private boolean open;
        private boolean filtering;

        public class_5412(boolean open, boolean filtering) {
            this.open = open;
            this.filtering = filtering;
        }

        public class_5412 method_30191() {
            return new class_5412(open, filtering);
        }
    }
}
