package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class VersionRangeTest {
    private static String message(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = VersionRange.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return (String) method.invoke(null, args);
    }

    private static void assertBounds(String range, int lower, int upper) {
        var parsed = new VersionRange(range);
        assertTrue(parsed.contains(lower), range);
        assertTrue(parsed.contains(upper), range);
        assertFalse(parsed.contains(lower - 1), range);
        assertFalse(parsed.contains(upper + 1), range);
    }

    @Test
    void eachFormParsesToItsBounds() {
        assertBounds("4", 4, 4);
        assertBounds("{-4}", -4, -4);
        assertBounds("3-5", 3, 5);
        assertBounds("{3}-{5}", 3, 5);
        assertBounds("{-3}-5", -3, 5);
        assertBounds("{-5}-{-3}", -5, -3);
        assertBounds("3-{5}", 3, 5);
    }

    @Test
    void aReversedOrMalformedRangeIsRefusedWithItsMessage() throws Exception {
        Class<?>[] ints = {int.class, int.class};
        Class<?>[] text = {String.class};
        assertEquals(message("formatRange", ints, 5, 3),
                assertThrows(IllegalArgumentException.class, () -> new VersionRange(5, 3)).getMessage());
        assertEquals(message("formatMessage", text, "5-{-3}"),
                assertThrows(IllegalArgumentException.class, () -> new VersionRange("5-{-3}")).getMessage());
        for (String malformed : new String[] {"-3", "3-", "a", "{3", "3--5"}) {
            assertEquals(message("formatDetail", text, malformed),
                    assertThrows(IllegalArgumentException.class, () -> new VersionRange(malformed)).getMessage());
        }
    }
}
