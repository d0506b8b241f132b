package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import net.minecraft.class_2960;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.junit.jupiter.api.Test;

class PackResourceListTest {
    @Test
    void oneEntryPerDistinctOrderFromOneUpInOrderAndBadKeysSkipped() {
        var properties = new Properties();
        for (String key : new String[] {"sky.3", "grass.1", "water.3", "stone.x", "sand.0", "dirt.-2", "nodot", "leaf.2"}) {
            properties.setProperty(key, "value");
        }

        var log = new ByteArrayOutputStream();
        var logger = (SimpleLogger) LogManager.getLogger(ErrorLog.class);
        logger.setStream(new PrintStream(log, true, StandardCharsets.UTF_8));
        PackResourceList list;
        try {
            list = new PackResourceList(new class_2960("app", "rules"), List.of(properties), List.of());
        } finally {
            logger.setStream(System.err);
        }

        assertEquals(List.of(1, 2, 3), list.getEntries().stream().map(PackEntry::getOrder).toList());
        for (String bad : new String[] {"stone.x", "sand.0", "dirt.-2"}) {
            assertTrue(log.toString(StandardCharsets.UTF_8).contains(bad));
        }
    }
}
