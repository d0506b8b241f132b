// Stand-in for Minecraft's StringVisitable: a piece of text that hands its styled runs, in order, to a visitor.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_5348 {
    /** Hands each run (its style resolved against the given parent style) to the visitor; stops at the first present result. */
    <T> Optional<T> visit(StyledVisitor<T> visitor, class_2583 style);

    default String getString() {
        StringBuilder out = new StringBuilder();
        visit((style, text) -> {
            out.append(text);
            return Optional.empty();
        }, class_2583.field_24360);
        return out.toString();
    }

    static class_5348 styled(String text, class_2583 style) {
        return new class_5348() {
            @Override
            public <T> Optional<T> visit(StyledVisitor<T> visitor, class_2583 parent) {
                return visitor.accept(style.method_27702(parent), text);
            }
        };
    }

    static class_5348 concat(List<? extends class_5348> parts) {
        List<class_5348> copy = List.copyOf(parts);
        return new class_5348() {
            @Override
            public <T> Optional<T> visit(StyledVisitor<T> visitor, class_2583 parent) {
                for (class_5348 part : copy) {
                    Optional<T> result = part.visit(visitor, parent);
                    if (result.isPresent()) {
                        return result;
                    }
                }
                return Optional.empty();
            }
        };
    }

    @FunctionalInterface
    interface StyledVisitor<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
