// Stand-in for Minecraft's VertexConsumerProvider: hands out one recording consumer per render type, kept in order so a test can read what was drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 renderType);

    static class_4598 method_22991(class_287 fallback) {
        return new class_4598(fallback);
    }

    class class_4598 implements class_4597 {
        protected final class_287 field_20952;
        private final Map<class_1921, class_287> consumers = new LinkedHashMap<>();
        private final List<class_1921> drawn = new ArrayList<>();
        private final Map<class_1921, Integer> flushed = new LinkedHashMap<>();

        protected class_4598(class_287 fallback) {
            this.field_20952 = fallback;
        }

        @Override
        public class_4588 getBuffer(class_1921 renderType) {
            return consumers.computeIfAbsent(renderType, class_287::new);
        }

        /** Draws everything pending: records each type that got vertices since the last draw; the vertices stay readable. */
        public void method_22993() {
            consumers.forEach((type, consumer) -> {
                int count = consumer.getVertices().size();
                if (count > flushed.getOrDefault(type, 0)) {
                    drawn.add(type);
                    flushed.put(type, count);
                }
            });
        }

        /** The consumers handed out so far, one per render type, in first-asked order. */
        public List<class_287> getConsumers() {
            return List.copyOf(consumers.values());
        }

        /** The render types drawn by each method_22993 call, in order. */
        public List<class_1921> getDrawn() {
            return Collections.unmodifiableList(drawn);
        }
    }
}
