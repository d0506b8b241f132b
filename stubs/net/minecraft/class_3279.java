// Stand-in for Minecraft's FileResourcePackProvider: a pack provider over a folder of packs, keeping the folder and the packs' source.
package net.minecraft;

import java.io.File;

public class class_3279 implements class_3285 {
    private final File packsFolder;
    private final class_5352 source;

    public class_3279(File packsFolder, class_5352 source) {
        this.packsFolder = packsFolder;
        this.source = source;
    }
}
