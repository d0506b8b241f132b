// Stand-in for Minecraft's FileResourcePackProvider: a pack provider over a folder of packs, keeping the folder and the packs' source.
package net.minecraft;

import java.io.File;
import java.util.function.Consumer;

public class class_3279 implements class_3285 {
    private final File packsFolder;
    private final class_5352 source;

    public class_3279(File packsFolder, class_5352 source) {
        this.packsFolder = packsFolder;
        this.source = source;
    }

    /** Reading packs from the folder is not stood in, so there is none to offer. */
    @Override
    public void method_14453(Consumer<class_3288> profileAdder, class_3288.class_5351 factory) {
    }
}
