// Stand-in for Minecraft's ResourcePack: a pack that lists its namespaces and the resources under a path.
package net.minecraft;

import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3262 extends AutoCloseable {
    Collection<class_2960> method_14408(class_3264 type, String namespace, String prefix, int maxDepth, Predicate<String> pathFilter);

    Set<String> method_14406(class_3264 type);

    @Override
    void close();
}
