// Stand-in for Minecraft's ResourcePackProfile: keeps a pack's id, title, description, flags, position, source and pack supplier.
package net.minecraft;

import java.util.function.Supplier;

public class class_3288 {
    private final String name;
    private final Supplier<class_3262> packFactory;
    private final class_2561 field_14274;
    private final class_2561 description;
    private final class_3281 compatibility;
    private final class_3289 field_14277;
    private final boolean field_14271;
    private final boolean field_14270;
    private final class_5352 source;

    public class_3288(String name, boolean alwaysEnabled, Supplier<class_3262> packFactory, class_2561 displayName,
            class_2561 description, class_3281 compatibility, class_3289 position, boolean pinned, class_5352 source) {
        this.name = name;
        this.field_14271 = alwaysEnabled;
        this.packFactory = packFactory;
        this.field_14274 = displayName;
        this.description = description;
        this.compatibility = compatibility;
        this.field_14277 = position;
        this.field_14270 = pinned;
        this.source = source;
    }

    public enum class_3289 {
        field_14280,
        field_14281
    }

    @FunctionalInterface
    public interface class_5351 {
        class_3288 create(String name, class_2561 displayName, boolean alwaysEnabled, Supplier<class_3262> packFactory,
                class_3272 metadata, class_3289 position, class_5352 source);
    }
}
