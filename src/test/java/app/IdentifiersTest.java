package app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

class IdentifiersTest {
    @Test
    void theFourIdsAreValidAndDistinct() {
        assertEquals(4, Set.of(Identifiers.primaryKey, Identifiers.secondaryKey,
                Identifiers.tertiaryKey, Identifiers.quaternaryKey).size());
    }
}
