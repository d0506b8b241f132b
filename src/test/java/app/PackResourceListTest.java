package app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Properties;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class PackResourceListTest {
    @Test
    void oneEntryPerDistinctOrderFromOneUpInOrderAndBadKeysSkipped() {
        var properties = new Properties();
        for (String key : new String[] {"sky.3", "grass.1", "water.3", "stone.x", "sand.0", "dirt.-2", "nodot", "leaf.2"}) {
            properties.setProperty(key, "value");
        }

        var list = new PackResourceList(new class_2960("app", "rules"), List.of(properties), List.of());

        assertEquals(List.of(1, 2, 3), list.getEntries().stream().map(PackEntry::getOrder).toList());
    }
}
