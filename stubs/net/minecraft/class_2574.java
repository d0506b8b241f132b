// Stand-in for Minecraft's NbtText: an NBT path read from a block, entity or storage; unresolved here, so it reads as empty.
package net.minecraft;

import java.util.Optional;

public abstract class class_2574 extends class_2554 {
    private final String path;
    private final boolean interpret;
    private final Optional<class_2561> separator;

    protected class_2574(String path, boolean interpret, Optional<class_2561> separator) {
        this.path = path;
        this.interpret = interpret;
        this.separator = separator;
    }

    public String getPath() {
        return path;
    }

    public boolean shouldInterpret() {
        return interpret;
    }

    public Optional<class_2561> getSeparator() {
        return separator;
    }

    @Override
    public String asString() {
        return "";
    }

    public static class class_2575 extends class_2574 {
        private final String pos;

        public class_2575(String path, boolean interpret, String pos, Optional<class_2561> separator) {
            super(path, interpret, separator);
            this.pos = pos;
        }

        public String getPos() {
            return pos;
        }
    }

    public static class class_2576 extends class_2574 {
        private final String selector;

        public class_2576(String path, boolean interpret, String selector, Optional<class_2561> separator) {
            super(path, interpret, separator);
            this.selector = selector;
        }

        public String getSelector() {
            return selector;
        }
    }

    public static class class_4616 extends class_2574 {
        private final class_2960 id;

        public class_4616(String path, boolean interpret, class_2960 id, Optional<class_2561> separator) {
            super(path, interpret, separator);
            this.id = id;
        }

        public class_2960 getId() {
            return id;
        }
    }
}
