package app;

import java.io.File;

import net.minecraft.class_2585;
import net.minecraft.class_3272;
import net.minecraft.class_3285;
import net.minecraft.class_3288;
import net.minecraft.class_5352;

public final class ResourcePackFactory {
    private static final String PACK_ID = "memory";
    /** The pack format of the game's resource packs (1.18). */
    private static final int PACK_FORMAT = 8;

    private ResourcePackFactory() {
    }

    /**
     * The pack source beside the game's own: it offers one MemoryResourcePack based on the game
     * directory.
     */
    public static class_3285 create(File gameDirectory) {
        return (profileAdder, factory) -> profileAdder.accept(factory.create(PACK_ID, new class_2585(PACK_ID), false,
                () -> new MemoryResourcePack(gameDirectory), new class_3272(new class_2585(PACK_ID), PACK_FORMAT), class_3288.class_3289.field_14280,
                class_5352.field_25347));
    }
}
