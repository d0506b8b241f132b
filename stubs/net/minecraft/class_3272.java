// Stand-in for Minecraft's PackResourceMetadata: the pack.mcmeta section of a resource pack, its description and pack format.
package net.minecraft;

public class class_3272 {
    private final class_2561 description;
    private final int format;

    public class_3272(class_2561 description, int format) {
        this.description = description;
        this.format = format;
    }
}
