package app;

import java.util.Properties;

import net.minecraft.class_2960;

/**
 * One numbered entry of a {@link PackResourceList}: the list's location, the entry's order and
 * the properties it was read from.
 */
public final class PackEntry {
    private final class_2960 location;
    private final int order;
    private final Properties properties;

    public PackEntry(class_2960 location, int order, Properties properties) {
        this.location = location;
        this.order = order;
        this.properties = properties;
    }

    public int getOrder() {
        return this.order;
    }
}
