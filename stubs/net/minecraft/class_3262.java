// Stand-in for Minecraft's ResourcePack: a pack that opens its root files and resources and lists its namespaces and the resources under a path.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3262 extends AutoCloseable {
    InputStream method_14410(String fileName) throws IOException;

    InputStream method_14405(class_3264 type, class_2960 id) throws IOException;

    boolean method_14411(class_3264 type, class_2960 id);

    Collection<class_2960> method_14408(class_3264 type, String namespace, String prefix, int maxDepth, Predicate<String> pathFilter);

    Set<String> method_14406(class_3264 type);

    @Override
    void close();
}
