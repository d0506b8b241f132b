// Stand-in for Minecraft's SelectorText: an entity selector pattern and optional separator; reads as its pattern.
package net.minecraft;

import java.util.Optional;

public class class_2579 extends class_2554 {
    private final String pattern;
    private final Optional<class_2561> separator;

    public class_2579(String pattern, Optional<class_2561> separator) {
        this.pattern = pattern;
        this.separator = separator;
    }

    public String getPattern() {
        return pattern;
    }

    public Optional<class_2561> getSeparator() {
        return separator;
    }

    @Override
    public String asString() {
        return pattern;
    }
}
